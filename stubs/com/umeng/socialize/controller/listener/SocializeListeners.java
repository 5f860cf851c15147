/*
 * A plain stand-in for Umeng share's SocializeListeners: the listener of a post (UMSocialService.postShare).
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** eCode 200 means the post succeeded. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
