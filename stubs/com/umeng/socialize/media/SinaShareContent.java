/*
 * A plain stand-in for Umeng share's SinaShareContent: the share content for Sina Weibo.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
