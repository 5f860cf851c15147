/*
 * Binds ThemeListActivity's tab strip and view pager fields to their views, and clears both on
 * reset after the base class's own bindings. Either lookup fails with an error naming the field if
 * the id is missing from the layout.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class ThemeListActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
