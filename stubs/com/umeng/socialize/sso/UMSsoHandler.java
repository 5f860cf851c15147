/*
 * A plain stand-in for Umeng share's UMSsoHandler: a platform's single sign-on, which would get the result of the
 * platform's sign-in screen (by its activity request code). No sign-in screen is ever opened here, so a result
 * handed to it changes nothing.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
