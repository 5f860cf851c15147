/*
 * Binds the LocationRecyclerView with id listview and the IndexScrollerRecycler with id
 * index_scroller into LocationActivity after the base views. On reset it clears both fields, so
 * the activity stops referring to those views.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.indexscroller.IndexScrollerRecycler;
import com.loopeer.android.apps.idting4android.ui.widget.LocationRecyclerView;

public class LocationActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.LocationActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The layout id listview feeds mRecyclerView. findRequiredView throws if either id is missing,
    // and names the field in the message.
    view = finder.findRequiredView(source, R.id.listview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.listview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.index_scroller, "field 'mScroller'");
    target.mScroller = finder.castView(view, R.id.index_scroller, "field 'mScroller'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
    target.mScroller = null;
  }
}
