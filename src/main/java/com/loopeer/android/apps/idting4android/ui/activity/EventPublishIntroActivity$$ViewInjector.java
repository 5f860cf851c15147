/*
 * Binds the intro screen's single button so that a debounced click calls startPublishEvent.
 * findRequiredView throws when the id is missing from source. reset only delegates to the base
 * class, since no field is stored.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class EventPublishIntroActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.EventPublishIntroActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.event_publish_intro_button, "method 'startPublishEvent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.startPublishEvent();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
  }
}
