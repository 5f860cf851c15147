package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * The list divider drawn with the given drawable at its own height.
 */
public class DividerItemDecorationWithDrawable extends DividerItemDecoration {

    public DividerItemDecorationWithDrawable(Context context, int orientation, @DrawableRes int drawableRes) {
        super(orientation, 0, -1, ContextCompat.getDrawable(context, drawableRes));
    }
}
