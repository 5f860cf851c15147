/*
 * Binds the calendar activity's recycler view and price bar to its fields once the base activity's
 * views are bound, and clears them on reset. Each view is looked up by id as required, then cast
 * to the field's declared type.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CalendarWithPriceActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.CalendarWithPriceActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // If the id is missing from the layout, ButterKnife throws, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.price_action_bar, "field 'mPriceBar'");
    target.mPriceBar = finder.castView(view, R.id.price_action_bar, "field 'mPriceBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mRecyclerView = null;
    target.mPriceBar = null;
  }
}
