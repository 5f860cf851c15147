/*
 * Binds the tab strip, the view pager and the toolbar of the orders screen onto the activity's
 * fields, after the parent injector has bound its own. reset clears them in the same parent-first
 * order.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

public class OrderActivity$$ViewInjector<T extends OrderActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup is required, so the layout must hold sliding_tab, view_pager and toolbar views
    // whose types match the fields; otherwise the lookup fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
