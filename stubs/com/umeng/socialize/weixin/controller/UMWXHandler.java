/*
 * A plain stand-in for Umeng share's UMWXHandler: WeChat (or, with setToCircle, WeChat Moments) with the app's
 * WeChat id and secret (see UMSsoHandler).
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private final String mAppId;
    private final String mAppSecret;
    private boolean mToCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
    }

    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return mToCircle ? 5656 : 5655;
    }
}
