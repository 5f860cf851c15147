/*
 * Binds the RecyclerView with id recycler_view into FilterSortActivity.mRecyclerView after the
 * base activity's views are bound. On reset it clears that field, so the activity no longer refers
 * to the view.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class FilterSortActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.FilterSortActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if recycler_view is not in the layout, and names the field in the
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
  }
}
