package com.loopeer.android.apps.idting4android.ui.activity;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

/**
 * Hand-written in the shape of Butter Knife 6.1.0's generated injectors: binds BaseActivity's
 * optional toolbar. Every activity injector extends it.
 */
public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findOptionalView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
