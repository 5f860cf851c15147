/*
 * Binds the collection screen's sliding tab strip and view pager by id onto the fragment's fields,
 * and clears both on reset.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CollectionFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.CollectionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Only the two references are nulled; the views are otherwise left as they are.
   */
  @Override public void reset(T target) {
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
