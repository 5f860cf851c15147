/*
 * Binds a product row's title, time and minimum-price TextViews to ShopProductViewHolder's fields.
 * The holder calls inject from its constructor. reset clears the same three fields.
 * findRequiredView throws if the layout lacks one of these ids, and its message names the field.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ShopProductAdapter$ShopProductViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ShopProductAdapter.ShopProductViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is cast to the holder field's declared type, TextView for all three.
    view = finder.findRequiredView(source, R.id.product_title, "field 'mProductTitle'");
    target.mProductTitle = finder.castView(view, R.id.product_title, "field 'mProductTitle'");
    view = finder.findRequiredView(source, R.id.product_time, "field 'mProductTime'");
    target.mProductTime = finder.castView(view, R.id.product_time, "field 'mProductTime'");
    view = finder.findRequiredView(source, R.id.product_min_price, "field 'mProductMinPrice'");
    target.mProductMinPrice = finder.castView(view, R.id.product_min_price, "field 'mProductMinPrice'");
  }

  @Override public void reset(T target) {
    target.mProductTitle = null;
    target.mProductTime = null;
    target.mProductMinPrice = null;
  }
}
