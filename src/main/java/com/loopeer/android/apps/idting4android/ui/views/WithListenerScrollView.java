/*
 * A ScrollView that pushes a header offset to a ScrollUpListener whenever its scroll changes, and
 * can be set to a scroll matching a given header offset. The offset is simply -scrollY until the
 * header collapses to its minimum height, and is clamped after that. setScrollUpListener must be
 * called before any scroll change, because onScrollChanged calls it without a check.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WithListenerScrollView extends ScrollView {
    private static final String TAG = WithListenerScrollView.class.getSimpleName();
    private ScrollUpListener mScrollUpListener;

    public WithListenerScrollView(Context context) {
        this(context, null);
    }

    public WithListenerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    public void setScrollUpListener(ScrollUpListener listener) {
        this.mScrollUpListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mScrollUpListener.onScrollUp(getHeaderY());
    }

    /**
     * With header height 300 and minimum 100: scrollY 150 gives -150, and scrollY 250 clamps to
     * -200.
     */
    private int getHeaderY() {
        return isTopMore() ? -mScrollUpListener.getHeaderHeight() + mScrollUpListener.getHeaderMinHeight() : -getScrollY();
    }

    /**
     * True once the visible header, headerHeight - scrollY, is shorter than the minimum. For
     * example, 300 - 250 = 50, which is below 100.
     */
    private boolean isTopMore() {
        int scroll = getScrollY();
        return mScrollUpListener.getHeaderHeight() - scroll < mScrollUpListener.getHeaderMinHeight();
    }

    /**
     * The header offset is negative, so it is negated into a scroll position: an offset of -120
     * sets scrollY to 120. The net-zero scrollBy pair then triggers onScrollChanged so the header
     * updates.
     */
    public void adjustScroll(int offsetY) {
        if (isTopMore() && isShouldMoveWithOffset(offsetY)) return;
        setScrollY(-offsetY);
        scrollBy(0, 1);
        scrollBy(0, -1);
    }

    public boolean isShouldMoveWithOffset(int y) {
        return y <= mScrollUpListener.getHeaderMinHeight() - mScrollUpListener.getHeaderHeight();
    }
}
