/*
 * A plain stand-in for Umeng share's SinaSsoHandler: Sina Weibo sign-on (see UMSsoHandler).
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return 5659;
    }
}
