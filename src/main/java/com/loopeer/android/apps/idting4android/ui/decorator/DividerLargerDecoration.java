package com.loopeer.android.apps.idting4android.ui.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Cards with an even margin: the given gap at both sides, under every card and above the first.
 */
public class DividerLargerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DividerLargerDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? mSpace : 0;
        outRect.set(mSpace, top, mSpace, mSpace);
    }
}
