/*
 * Single callback for a view tap, given the view and two coordinates.
 */
package com.facebook.zoom.photodraweeview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
