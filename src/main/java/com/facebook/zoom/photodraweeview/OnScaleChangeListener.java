/*
 * Single callback reporting a scale factor and its focus point coordinates.
 */
package com.facebook.zoom.photodraweeview;

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
