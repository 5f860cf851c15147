/*
 * Builds one tab view per adapter page inside an inner TabStrip and keeps the tabs, the underline
 * and the scroll position in step with the pager. setViewPager clears the strip, registers an
 * InternalViewPagerListener and fills the strip. From then on, each pager callback updates the
 * strip's position and offset, scrolls the row, then forwards the call to the listener given to
 * setOnPageChangeListener. setCustomTabView only affects tabs built later, so it must come before
 * setViewPager. TabStrip keeps the selection state that both the tabs' selected flags and its
 * onDraw read.
 */
package com.loopeer.android.apps.idting4android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page titled by the adapter's getPageTitle. A tap on a tab
 * shows its page; a bar under the tab of the shown page follows the swipes.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view; it holds the tab views and draws the bar under them.
     */
    private final TabStrip mTabStrip;
    /**
     * Zero means each tab is a plain TextView; any other value is inflated once per tab in
     * populateTabStrip.
     */
    private int mTabViewLayoutId;
    /**
     * Only read when mTabViewLayoutId is non-zero, to find the title view inside each inflated
     * tab.
     */
    private int mTabViewTextViewId;
    /**
     * Null until setViewPager receives a pager; the tab click listeners read it when clicked.
     */
    private ViewPager mViewPager;
    /**
     * May be null, so every InternalViewPagerListener callback checks it before forwarding.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many tabs keep their own width and scroll.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each tab is inflated from layoutResId and its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Colours of the bar under the selected tab, used in turn by tab position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setIndicatorColors(colors);
    }

    /**
     * Told of the pager's page changes after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Old tabs are removed first, so a second call rebuilds the row; with null the row stays
     * empty.
     */
    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /**
     * Adds tabs in adapter order, so strip child i is page i, which scrollToTab and TabStrip both
     * rely on.
     */
    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Without an adapter no tabs are built and the strip stays empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            // The custom layout is inflated against the strip for its layout params but not
            // attached (false), because it is added below with new params.
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                titleView = tabView.findViewById(mTabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                tabView = titleView;
            }
            titleView.setText(adapter.getPageTitle(i));
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the strip's width.
            mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // No page callback arrives until the pager moves, so the current page is marked here.
        mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
    }

    /**
     * position is the page at the left of a swipe and offset is the fraction of the way to the
     * next page, as ViewPager reports them.
     */
    private void scrollToTab(int position, float offset) {
        View selectedTab = mTabStrip.getChildAt(position);
        if (selectedTab == null) {
            return;
        }
        // Example: a tab at left 300, 200 wide, offset 0.5, in a 1000-wide view gives target 400
        // and a scroll to 400 - 400 = 0; HorizontalScrollView clamps values outside its scroll
        // range.
        int target = selectedTab.getLeft() + (int) (offset * selectedTab.getWidth());
        // Keeps the selected tab about in the middle once the row is wider than the screen.
        scrollTo(target - (getWidth() - selectedTab.getWidth()) / 2, 0);
    }

    /**
     * Updates the tabs before passing each event on, so an outside listener already sees the new
     * selection.
     */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the offset to 0 so the bar snaps fully under the chosen tab.
            mTabStrip.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0f);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The scroll state leaves the tabs unchanged and is only forwarded.
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * The tabs in a row, with the selected tab marked (selected state) and underlined.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint();
        /**
         * 3 dp in pixels, e.g. 9 px at density 3.
         */
        private final int mIndicatorHeight;
        /**
         * Starts as one opaque black; if an empty array is set later, onDraw skips the bar.
         */
        private int[] mIndicatorColors = {0xFF000000};
        /**
         * The page at the left of the current swipe, which is not always the tab marked selected.
         */
        private int mSelectedPosition;
        /**
         * From 0 to 1: how far the swipe has moved from mSelectedPosition toward the next page.
         */
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A ViewGroup doesn't call onDraw by default; this turns drawing on so the bar
            // appears.
            setWillNotDraw(false);
            mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void setIndicatorColors(int... colors) {
            mIndicatorColors = colors;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            // The nearer tab gets the selected flag: position 2 at offset 0.6 marks tab 3, at 0.4
            // tab 2.
            int selected = positionOffset < 0.5f ? position : position + 1;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == selected);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // With no tabs, or a position past the last tab, this is null and nothing is drawn.
            View selectedTab = getChildAt(mSelectedPosition);
            if (selectedTab == null || mIndicatorColors.length == 0) {
                return;
            }
            float left = selectedTab.getLeft();
            float right = selectedTab.getRight();
            View nextTab = getChildAt(mSelectedPosition + 1);
            // Both edges slide linearly toward the next tab: left 0, next left 200 and offset 0.25
            // give left 50. On the last tab nextTab is null and the bar stays put.
            if (mSelectionOffset > 0f && nextTab != null) {
                left += mSelectionOffset * (nextTab.getLeft() - left);
                right += mSelectionOffset * (nextTab.getRight() - right);
            }
            // Colours cycle by page: with 2 colours, page 3 uses index 1.
            mIndicatorPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
            // The bar runs along the strip's bottom edge and is mIndicatorHeight pixels tall.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
