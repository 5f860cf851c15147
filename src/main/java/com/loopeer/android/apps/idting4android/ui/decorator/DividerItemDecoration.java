/*
 * All constructors funnel into the protected one, which resolves the divider drawable and height.
 * getItemOffsets reserves space after a row and onDraw paints the divider there. Both ask
 * shouldShowDivider, so subclasses change which rows get one by overriding that single hook. In
 * VERTICAL orientation the divider is a horizontal strip under the child; otherwise it is a
 * vertical strip at the child's right.
 */
package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after each row that shouldShowDivider accepts (by default every
 * row but the last), inset by padding at both ends. A height of -1 means the divider's own height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mPadding;
    private final int mDividerHeight;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, -1);
    }

    public DividerItemDecoration(Context context, int orientation, int padding) {
        this(context, orientation, padding, -1);
    }

    public DividerItemDecoration(Context context, int orientation, int padding, int dividerHeight) {
        this(orientation, padding, dividerHeight, themeDivider(context));
    }

    protected DividerItemDecoration(int orientation, int padding, int dividerHeight, Drawable divider) {
        mOrientation = orientation;
        mPadding = padding;
        mDivider = divider;
        // An explicit height of 0 or more wins; -1 falls back to the drawable's intrinsic height,
        // and a drawable reporting -1 (such as a plain color) ends up as 1 pixel.
        int height = dividerHeight >= 0 ? dividerHeight : divider.getIntrinsicHeight();
        mDividerHeight = height >= 0 ? height : 1;
    }

    private static Drawable themeDivider(Context context) {
        // Reads the theme's listDivider; the TypedArray is recycled once the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }

    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed; the last adapter row is excluded, e.g. with 5
        // items positions 0–3 get a divider.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!shouldShowDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adds the bottom margin and translationY so the divider sits right under the row
                // and follows it while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The strip spans the parent's content width, inset further by mPadding on each
                // side.
                mDivider.setBounds(parent.getPaddingLeft() + mPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - mPadding, top + mDividerHeight);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mPadding,
                        left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom() - mPadding);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!shouldShowDivider(view, parent)) {
            // Rows without a divider reserve no space, so neighbours sit flush.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // This bottom offset is exactly the gap onDraw paints into.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }
}
