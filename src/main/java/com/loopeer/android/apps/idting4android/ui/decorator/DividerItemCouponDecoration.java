package com.loopeer.android.apps.idting4android.ui.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coupon cards: the given spacing at both sides, under every card and above the first.
 */
public class DividerItemCouponDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public DividerItemCouponDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? mSpacing : 0;
        outRect.set(mSpacing, top, mSpacing, mSpacing);
    }
}
