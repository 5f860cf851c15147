/*
 * Binds RegisterActivity's phone, code and password inputs and its send-code and register buttons
 * to the activity's fields, and sends both button clicks to the activity's onClick(View). The base
 * class binds first, and reset nulls the five fields set here after the base reset, so the
 * activity keeps no view references.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup is required: a layout without the id makes inject fail with the quoted field
    // name in the message rather than leave a null field.
    view = finder.findRequiredView(source, R.id.telephone_number, "field 'mTelephoneNumber'");
    target.mTelephoneNumber = finder.castView(view, R.id.telephone_number, "field 'mTelephoneNumber'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCode' and method 'onClick'");
    target.mSendVerifyCode = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCode'");
    // The send-code and register buttons get separate listener objects but one target method,
    // which branches on the view id; debouncing drops a quick repeated tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mTelephoneNumber = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mSendVerifyCode = null;
    target.mRegister = null;
  }
}
