/*
 * Binds the toolbar_custom view of a BaseShareDetailActivity into mToolbarCustom after the
 * BaseActivity injector has bound its own views, and nulls that field again on reset. The lookup
 * fails when the id is missing or when the view is not a Toolbar.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class BaseShareDetailActivity$$ViewInjector<T extends BaseShareDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_custom, "field 'mToolbarCustom'");
    target.mToolbarCustom = (Toolbar) finder.castView(view, R.id.toolbar_custom, "field 'mToolbarCustom'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolbarCustom = null;
  }
}
