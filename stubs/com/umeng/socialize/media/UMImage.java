/*
 * A plain stand-in for Umeng share's UMImage: an image to share, given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
