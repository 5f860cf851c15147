/*
 * A plain stand-in for Umeng share's UMediaObject: anything UMSocialService.setShareMedia takes (an image or a
 * platform's share content).
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
