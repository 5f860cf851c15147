/*
 * A working replacement of the base library's ImageView with a foreground (com.laputapp.widget.ForegroundImageView), written
 * from its callers in this app: it is inflated from layouts; the pressed-state foreground is the platform's own
 * android:foreground attribute, which every view reads on this Android.
 */
package com.laputapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
