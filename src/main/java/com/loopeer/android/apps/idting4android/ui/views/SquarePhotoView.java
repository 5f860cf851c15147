package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.model.SquarePhotos;

/**
 * One photo slot of a PhotoGroupView, as tall as it is wide. It remembers where its photo comes
 * from: a file on the device (setLocalUrl, still to be uploaded) or a picture already on the
 * server (setInternetUrl). An empty slot has neither.
 */
public class SquarePhotoView extends SimpleDraweeView {

    private final SquarePhotos mPhoto = new SquarePhotos();

    public SquarePhotoView(Context context) {
        super(context);
    }

    public SquarePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalUrl(String path) {
        mPhoto.url = path;
        mPhoto.type = SquarePhotos.PhotoType.LOCAL;
    }

    public void setInternetUrl(String url) {
        mPhoto.url = url;
        mPhoto.type = SquarePhotos.PhotoType.INTER;
    }

    public String getUrl() {
        return mPhoto.url;
    }

    /**
     * Null while the slot is empty.
     */
    public SquarePhotos.PhotoType getPhotoType() {
        return mPhoto.type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
