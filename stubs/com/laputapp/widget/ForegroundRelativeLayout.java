/*
 * A working replacement of the base library's RelativeLayout with a foreground (com.laputapp.widget.ForegroundRelativeLayout), written
 * from its callers in this app: it is inflated from layouts; the pressed-state foreground is the platform's own
 * android:foreground attribute, which every view reads on this Android.
 */
package com.laputapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ForegroundRelativeLayout extends RelativeLayout {

    public ForegroundRelativeLayout(Context context) {
        super(context);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
