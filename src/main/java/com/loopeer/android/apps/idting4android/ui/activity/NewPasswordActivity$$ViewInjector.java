/*
 * Binds the new-password field, the repeat field and the complete button onto the activity, and
 * sends button clicks to its complete method. The parent's views are bound first, and reset clears
 * these three fields after the parent's reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class NewPasswordActivity$$ViewInjector<T extends NewPasswordActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input_new_password, "field 'mInputNewPassword'");
    target.mInputNewPassword = finder.castView(view, R.id.input_new_password, "field 'mInputNewPassword'");
    view = finder.findRequiredView(source, R.id.repeat_password, "field 'mRepeatPassword'");
    target.mRepeatPassword = finder.castView(view, R.id.repeat_password, "field 'mRepeatPassword'");
    // This lookup is required, so a layout without R.id.complete fails with a message naming both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'complete'");
    target.mComplete = finder.castView(view, R.id.complete, "field 'mComplete'");
    // The debouncing listener keeps a double tap from sending two setPass requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.complete(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mInputNewPassword = null;
    target.mRepeatPassword = null;
    target.mComplete = null;
  }
}
