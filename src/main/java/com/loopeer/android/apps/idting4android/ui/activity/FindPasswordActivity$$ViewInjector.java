/*
 * Binds the two text fields and two buttons of FindPasswordActivity after the base views. Both
 * buttons go to the activity's single onClick, which tells them apart by view id, and reset sets
 * all four fields back to null.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class FindPasswordActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.FindPasswordActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * target is final because the click listeners below capture it and call onClick on it later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.phone_editText_content, "field 'mPhoneEditTextContent'");
    target.mPhoneEditTextContent = finder.castView(view, R.id.phone_editText_content, "field 'mPhoneEditTextContent'");
    view = finder.findRequiredView(source, R.id.verification_editText_contact, "field 'mVerificationEditTextContact'");
    target.mVerificationEditTextContact = finder.castView(view, R.id.verification_editText_contact, "field 'mVerificationEditTextContact'");
    view = finder.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onClick'");
    target.mOkButton = finder.castView(view, R.id.ok_button, "field 'mOkButton'");
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the view has
    // run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCode' and method 'onClick'");
    target.mSendVerifyCode = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCode'");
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

    target.mPhoneEditTextContent = null;
    target.mVerificationEditTextContact = null;
    target.mOkButton = null;
    target.mSendVerifyCode = null;
  }
}
