/*
 * Binds the tab host under the platform tabhost id into the activity's mTabHost field after the
 * base class bindings, failing if the view is absent, and nulls the field again on reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mTabHost = null;
  }
}
