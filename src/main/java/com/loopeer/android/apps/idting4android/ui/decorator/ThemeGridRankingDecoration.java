/*
 * Gives each RecyclerView item full spacing on its left and right. Vertical spacing is split so
 * that neighbours share it: the first item gets full spacing on top, the last gets full spacing on
 * the bottom, and every inner edge gets half; with spacing 10, two neighbours leave 5 + 5 = 10
 * pixels between them, matching the outer edges.
 */
package com.loopeer.android.apps.idting4android.ui.decorator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ThemeGridRankingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ThemeGridRankingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        int lastPosition = state.getItemCount() - 1;
        int top;
        int bottom;
        // Position 0 is tested first, so a list with a single item gets full top spacing but only
        // half at the bottom.
        if (position == 0) {
            top = spacing;
            // Integer division rounds down, so an odd spacing of 9 leaves 4 + 4 = 8 between
            // neighbours.
            bottom = spacing / 2;
        } else if (position == lastPosition) {
            top = spacing / 2;
            bottom = spacing;
        } else {
            top = spacing / 2;
            bottom = spacing / 2;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
