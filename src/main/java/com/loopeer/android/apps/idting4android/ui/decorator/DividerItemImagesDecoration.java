package com.loopeer.android.apps.idting4android.ui.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the spacing around every item; with the list padded by half the spacing at its sides, all
 * gaps come out even.
 */
public class DividerItemImagesDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpacing;

    public DividerItemImagesDecoration(int spacing) {
        mHalfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpacing, mHalfSpacing, mHalfSpacing, mHalfSpacing);
    }
}
