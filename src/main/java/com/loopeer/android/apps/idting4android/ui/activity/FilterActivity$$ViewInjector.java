/*
 * Binds the filter screen's list and container views onto a FilterActivity, and routes both the
 * clear and submit buttons to its single onClick method, which tells them apart by view id. reset
 * nulls the two view fields after the parent reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class FilterActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.FilterActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Both ids must be found in source; findRequiredView throws otherwise, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // Clear and submit share one debounced handler, and the view passed through carries the id
    // that onClick switches on.
    view = finder.findRequiredView(source, R.id.btn_filter_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_filter_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The listeners set on the two buttons are not removed here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
    target.mContainer = null;
  }
}
