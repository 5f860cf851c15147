/*
 * A RecyclerView that reports a header offset to a ScrollUpListener on every scroll, and can jump
 * the list so that the header sits at a given offset. The offset comes from the first visible
 * child's top, clamped once the header has collapsed to its minimum height. setUpScrollUpListener
 * must be called before the first scroll, because the scroll callback and every offset calculation
 * call the listener without a null check. The layout manager must be a LinearLayoutManager for
 * adjustScroll to work.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class UpListenerRecyclerView extends RecyclerView {
    private static final String TAG = UpListenerRecyclerView.class.getSimpleName();
    private ScrollUpListener mScrollUpListener;

    public UpListenerRecyclerView(Context context) {
        this(context, null);
    }

    public UpListenerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpListenerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpListener();
    }

    public void setUpScrollUpListener(ScrollUpListener listener) {
        this.mScrollUpListener = listener;
    }

    /**
     * Called from the constructor, so the scroll hook exists before any listener is set.
     */
    private void setUpListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollUpListener.onScrollUp(getHeaderY());
            }
        });
    }

    /**
     * With header height 300 and minimum 100: a first-child top of 250 gives 250 - 300 = -50, and
     * a top of 50 (under 100) clamps to -300 + 100 = -200. An empty list gives 0.
     */
    private int getHeaderY() {
        int y;
        if (isTopMore()) {
            y = -mScrollUpListener.getHeaderHeight() + mScrollUpListener.getHeaderMinHeight();
        } else {
            View view = getLayoutManager().getChildAt(0);
            if (view != null) {
                int top = view.getTop();
                y = top - mScrollUpListener.getHeaderHeight();
            } else {
                y = 0;
            }
        }
        return y;
    }

    /**
     * True when the first child's top has moved above the header's minimum height, which means the
     * header is fully collapsed. With no child present it is false.
     */
    private boolean isTopMore() {
        View view = getLayoutManager().getChildAt(0);
        if (view != null) {
            int top = view.getTop();
            if (top < mScrollUpListener.getHeaderMinHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The jump is skipped only when the header is already collapsed and the requested offset would
     * also collapse it. The net-zero scrollBy pair that follows fires the scroll listener, so the
     * header is recomputed after the jump.
     */
    public void adjustScroll(int offsetY) {
        if (isTopMore() && isShouldMoveWithOffset(offsetY))return;
        ((LinearLayoutManager)getLayoutManager()).scrollToPositionWithOffset(0,offsetY);
        scrollBy(0,1);
        scrollBy(0,-1);
    }

    /**
     * True when the offset is at or past full collapse. For example, 300/100 gives a threshold of
     * -200, so -250 returns true.
     */
    public boolean isShouldMoveWithOffset(int y) {
        return y <= mScrollUpListener.getHeaderMinHeight() - mScrollUpListener.getHeaderHeight();
    }
}
