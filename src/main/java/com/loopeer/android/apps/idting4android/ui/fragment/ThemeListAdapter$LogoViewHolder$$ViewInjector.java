/*
 * Binds the logo image of a LogoViewHolder by its id into the holder's mLogo field. reset sets
 * mLogo back to null. Lookup fails with an error naming mLogo if the view is missing.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ThemeListAdapter$LogoViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.ThemeListAdapter.LogoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
  }

  @Override public void reset(T target) {
    target.mLogo = null;
  }
}
