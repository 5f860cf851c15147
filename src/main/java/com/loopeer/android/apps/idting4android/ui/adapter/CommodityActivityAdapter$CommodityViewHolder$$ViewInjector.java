/*
 * Binds the commodity row holder's three TextViews (description, date and price) to the required
 * views with ids desc, date and price, throwing if one is absent, and clears them on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CommodityActivityAdapter$CommodityViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.CommodityActivityAdapter.CommodityViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
  }

  /**
   * Undoes inject by nulling all three fields in the same order.
   */
  @Override public void reset(T target) {
    target.mDesc = null;
    target.mDate = null;
    target.mPrice = null;
  }
}
