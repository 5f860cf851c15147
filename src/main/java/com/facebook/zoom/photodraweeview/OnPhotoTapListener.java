/*
 * Single callback for a photo tap, given the view and two coordinates.
 */
package com.facebook.zoom.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    public void onPhotoTap(View view, float x, float y);

}
