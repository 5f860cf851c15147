/*
 * Binds the three password fields and the confirm button of the change-password screen onto the
 * activity, and sends button clicks to its ok method. inject calls the parent injector first, then
 * finds each id in the source, casts it and stores it. reset clears the same fields after the
 * parent's reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class ModifyPasswordActivity$$ViewInjector<T extends ModifyPasswordActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.old_password, "field 'mOldPassword'");
    target.mOldPassword = finder.castView(view, R.id.old_password, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.repeat_new_password, "field 'mRepeatNewPassword'");
    target.mRepeatNewPassword = finder.castView(view, R.id.repeat_new_password, "field 'mRepeatNewPassword'");
    // This description names both the field and the method, so a missing button reports both in
    // the failure message.
    view = finder.findRequiredView(source, R.id.ok, "field 'mOk' and method 'ok'");
    target.mOk = finder.castView(view, R.id.ok, "field 'mOk'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap does not call ok twice. target is final so that the listener can
    // capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ok(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mRepeatNewPassword = null;
    target.mOk = null;
  }
}
