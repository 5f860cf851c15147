/*
 * A plain stand-in for Umeng share's WeiXinShareContent: the share content for a WeChat chat.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
