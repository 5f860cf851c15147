/*
 * A plain stand-in for Umeng share's UMSocialService: keeps the text and media to share; postShare "posts" them to
 * a platform. There is no platform to reach here: the post is taken as done, and the listener hears onStart at
 * once and then, on the main thread, onComplete with 200 (the SDK's code for success).
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    public static final int STATUS_OK = 200;

    private final SocializeEntity mEntity = new SocializeEntity();
    private String mShareContent;
    private UMediaObject mShareMedia;

    UMSocialService() {
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        mShareMedia = media;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, STATUS_OK, mEntity);
            }
        });
    }
}
