/*
 * Binds the login fragment's phone field, password field, login button and forgot-password text by
 * view id onto its fields, and sends clicks on the button and the text to the fragment's single
 * onClick through Butter Knife's debouncing listener, which ignores repeated clicks in quick
 * succession. reset nulls the same four fields.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AccountLoginFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.AccountLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // The description names both the field and the method, so a missing view reports both bindings
    // in Butter Knife's error.
    view = finder.findRequiredView(source, R.id.bn_login, "field 'mBnLogin' and method 'onClick'");
    target.mBnLogin = finder.castView(view, R.id.bn_login, "field 'mBnLogin'");
    // The listener goes on the view just found, so the button's clicks reach onClick with the
    // button as the argument.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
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
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBnLogin = null;
    target.mTvForgetPassword = null;
  }
}
