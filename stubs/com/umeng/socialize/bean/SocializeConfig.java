/*
 * A plain stand-in for Umeng share's SocializeConfig: the share board's platforms and their order, and the SSO
 * handlers that were added (by setSsoHandler or a handler's addToSocialSDK), each found again by its request
 * code. There is one config for the whole app.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig sConfig = new SocializeConfig();

    private final Map<Integer, UMSsoHandler> mSsoHandlers = new LinkedHashMap<>();
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private SHARE_MEDIA[] mPlatformOrder = new SHARE_MEDIA[0];

    public static SocializeConfig getSocializeConfig() {
        return sConfig;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
    }

    /** The handler for this activity request code, or null if the code is none of theirs. */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
        mPlatformOrder = platforms;
    }
}
