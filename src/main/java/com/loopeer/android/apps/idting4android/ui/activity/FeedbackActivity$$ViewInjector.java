/*
 * Binds the feedback screen's content and contact text fields onto a FeedbackActivity after
 * running the parent injector, and nulls both fields again in reset after the parent reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class FeedbackActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.FeedbackActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Both ids must be found in source; otherwise findRequiredView throws, and the message names
    // the field it was filling.
    view = finder.findRequiredView(source, R.id.feedback_editText_content, "field 'mContentEditText'");
    target.mContentEditText = finder.castView(view, R.id.feedback_editText_content, "field 'mContentEditText'");
    view = finder.findRequiredView(source, R.id.feedback_editText_contact, "field 'mContactEditText'");
    target.mContactEditText = finder.castView(view, R.id.feedback_editText_contact, "field 'mContactEditText'");
  }

  /**
   * Only the two view fields are cleared here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mContentEditText = null;
    target.mContactEditText = null;
  }
}
