/*
 * Binds PhoneTrendsFragment's phone and code inputs and its send-code and OK buttons by view id,
 * failing if any of them is missing. Clicks on both buttons go to the fragment's single onClick,
 * which tells them apart by view id. reset only nulls the four fields and leaves the click
 * listeners set on the views.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class PhoneTrendsFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.PhoneTrendsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_editText_content, "field 'mPhoneEditTextContent'");
    target.mPhoneEditTextContent = finder.castView(view, R.id.phone_editText_content, "field 'mPhoneEditTextContent'");
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCode' and method 'onClick'");
    target.mSendVerifyCode = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCode'");
    // Clicks pass through a debouncing listener, so a repeat click that arrives before the first
    // one is handled is dropped instead of firing a second request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verification_editText_contact, "field 'mVerificationEditTextContact'");
    target.mVerificationEditTextContact = finder.castView(view, R.id.verification_editText_contact, "field 'mVerificationEditTextContact'");
    // Same pattern as the send button: the OK button is bound and its clicks are routed to
    // onClick.
    view = finder.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onClick'");
    target.mOkButton = finder.castView(view, R.id.ok_button, "field 'mOkButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mPhoneEditTextContent = null;
    target.mSendVerifyCode = null;
    target.mVerificationEditTextContact = null;
    target.mOkButton = null;
  }
}
