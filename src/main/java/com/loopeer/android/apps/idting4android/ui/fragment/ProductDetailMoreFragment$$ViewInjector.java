/*
 * Finds the sliding tab strip and view pager of a ProductDetailMoreFragment by id, casts them to
 * the field types and stores them in its fields, and reset sets both back to null. If either id is
 * missing, findRequiredView fails, and the quoted field name is the label used in that error.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

public class ProductDetailMoreFragment$$ViewInjector<T extends ProductDetailMoreFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
        target.mSlidingTab = finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override public void reset(T target) {
        target.mSlidingTab = null;
        target.mViewPager = null;
    }
}
