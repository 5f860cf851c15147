/*
 * Binds the message list, the progress bar and the empty-state text into MessageActivity after the
 * base bindings, failing if any of these views is missing; reset nulls all three.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class MessageActivity$$ViewInjector<T extends MessageActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.<TextView>castView(view, R.id.empty, "field 'mEmpty'");
  }

  /**
   * After reset the three fields are null, which MessageActivity's onPostExecute checks before
   * each use.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mEmpty = null;
  }
}
