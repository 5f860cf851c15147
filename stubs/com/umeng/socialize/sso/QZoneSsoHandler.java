/*
 * A plain stand-in for Umeng share's QZoneSsoHandler: QZone sign-on with the app's QQ id and key (see
 * UMSsoHandler).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    private final String mAppId;
    private final String mAppKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }

    @Override
    public int getRequestCode() {
        return 5657;
    }
}
