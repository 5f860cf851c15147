/*
 * Binds the category screen's two bottom rows, its toolbar title and its top category view onto
 * the fragment's fields, and wires the search view's clicks to the fragment's onClick through a
 * debouncing listener.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CategoryFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.CategoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_first, "field 'mBottomFirst'");
    target.mBottomFirst = finder.castView(view, R.id.bottom_first, "field 'mBottomFirst'");
    view = finder.findRequiredView(source, R.id.bottom_second, "field 'mBottomSecond'");
    target.mBottomSecond = finder.castView(view, R.id.bottom_second, "field 'mBottomSecond'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolBarTitle'");
    view = finder.findRequiredView(source, R.id.category_top_view, "field 'mCategoryTopView'");
    target.mCategoryTopView = finder.castView(view, R.id.category_top_view, "field 'mCategoryTopView'");
    // The search view is looked up only to attach the click handler; no field holds it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listener on the search view is left in place; only the four fields are cleared.
   */
  @Override public void reset(T target) {
    target.mBottomFirst = null;
    target.mBottomSecond = null;
    target.mToolBarTitle = null;
    target.mCategoryTopView = null;
  }
}
