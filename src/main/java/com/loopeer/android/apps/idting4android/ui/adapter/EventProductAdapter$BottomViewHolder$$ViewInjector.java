/*
 * Binds the bottom row's two text views, found by id in source, onto a BottomViewHolder. Clicks on
 * both go to its commit method, which tells them apart by view id, and reset sets the two fields
 * back to null.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class EventProductAdapter$BottomViewHolder$$ViewInjector<T extends EventProductAdapter.BottomViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'commit'");
    target.mCommit = finder.castView(view, R.id.commit, "field 'mCommit'");
    // Both listeners call the same commit method. ButterKnife's debouncing listener ignores a
    // click that follows another too closely, and otherwise calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_more_comment, "field 'mMoreComment' and method 'commit'");
    target.mMoreComment = finder.castView(view, R.id.event_more_comment, "field 'mMoreComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commit(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mCommit = null;
    target.mMoreComment = null;
  }
}
