/*
 * Binds the commodity row's description, date and price text views from the given source into the
 * holder's fields, and reset clears them again. Each lookup uses findRequiredView, so a layout
 * lacking any of these ids fails at inject time with the quoted field name in the message.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class AmuseProductAdapter$CommodityViewHolder$$ViewInjector<T extends AmuseProductAdapter.CommodityViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
  }

  @Override public void reset(T target) {
    target.mDesc = null;
    target.mDate = null;
    target.mPrice = null;
  }
}
