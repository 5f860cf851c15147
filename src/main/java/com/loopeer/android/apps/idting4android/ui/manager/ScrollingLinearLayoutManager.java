package com.loopeer.android.apps.idting4android.ui.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear list whose smooth scroll to a position takes about the given duration however far the
 * position is.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int mDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        mDuration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View firstChild = getChildAt(0);
        int itemSize = firstChild == null ? 0
                : getOrientation() == VERTICAL ? firstChild.getHeight() : firstChild.getWidth();
        // The whole jump is estimated from the row size; each step takes its share of the duration.
        final int distance = Math.abs(position - findFirstVisibleItemPosition()) * itemSize;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                if (distance <= 0) {
                    return mDuration;
                }
                return (int) (mDuration * Math.min(1f, (float) dx / distance));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
