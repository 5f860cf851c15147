/*
 * Binds the toolbar of a ThemeFragment by its id into the target's mToolbar field. reset clears
 * that field again. Lookup fails with an error naming mToolbar if the view is absent.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ThemeFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.ThemeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
