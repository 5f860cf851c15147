/*
 * A plain stand-in for Umeng share's QQShareContent: the share content for QQ.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
