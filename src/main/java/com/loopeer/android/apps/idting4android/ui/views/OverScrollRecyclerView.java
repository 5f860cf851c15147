package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity;

/**
 * A list that turns a drag past its end into a page switch of the product detail screen: with
 * type BOTTOM, a drag that starts with the list at its bottom and pulls up by more than
 * SWITCH_DISTANCE_DP calls ProductDetailActivity.switchView() when the finger lifts (TOP does the
 * same at the top edge, pulling down).
 */
public class OverScrollRecyclerView extends RecyclerView {

    private static final int SWITCH_DISTANCE_DP = 60;

    public enum OverScrollType {
        TOP, BOTTOM
    }

    private OverScrollType mScrollType;
    private float mDownY;
    private boolean mAtEdgeOnDown;

    public OverScrollRecyclerView(Context context) {
        this(context, null);
    }

    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollType(OverScrollType type) {
        mScrollType = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mScrollType != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getY();
                    mAtEdgeOnDown = isAtEdge();
                    break;
                case MotionEvent.ACTION_UP:
                    float pulled = mScrollType == OverScrollType.BOTTOM ? mDownY - event.getY() : event.getY() - mDownY;
                    float distance = SWITCH_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    if (mAtEdgeOnDown && isAtEdge() && pulled > distance
                            && getContext() instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) getContext()).switchView();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isAtEdge() {
        return mScrollType == OverScrollType.BOTTOM ? !canScrollVertically(1) : !canScrollVertically(-1);
    }
}
