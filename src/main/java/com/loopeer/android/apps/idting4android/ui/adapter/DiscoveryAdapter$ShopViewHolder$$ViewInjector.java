/*
 * Binds the shop row's cover, collection, comment and price texts, and its products container, on
 * top of the shared base views. Clicks on the cover and on the info container are wired to
 * openShopDetail on the holder. Reset clears only the fields, after the base ones.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class DiscoveryAdapter$ShopViewHolder$$ViewInjector<T extends DiscoveryAdapter.ShopViewHolder> extends DiscoveryAdapter$BaseViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The cover view serves both as a field and as a click target, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.discovery_shop_cover, "field 'mDiscoveryShopCover' and method 'openShopDetail'");
    target.mDiscoveryShopCover = finder.castView(view, R.id.discovery_shop_cover, "field 'mDiscoveryShopCover'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // forwards the click to openShopDetail on the captured target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.openShopDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.discovery_shop_collection, "field 'mDiscoveryShopCollection'");
    target.mDiscoveryShopCollection = finder.castView(view, R.id.discovery_shop_collection, "field 'mDiscoveryShopCollection'");
    view = finder.findRequiredView(source, R.id.discovery_shop_comment, "field 'mDiscoveryShopComment'");
    target.mDiscoveryShopComment = finder.castView(view, R.id.discovery_shop_comment, "field 'mDiscoveryShopComment'");
    view = finder.findRequiredView(source, R.id.discovery_shop_price, "field 'mDiscoveryShopPrice'");
    target.mDiscoveryShopPrice = finder.castView(view, R.id.discovery_shop_price, "field 'mDiscoveryShopPrice'");
    view = finder.findRequiredView(source, R.id.discovery_shop_products_container, "field 'mDiscoveryShopProductsContainer'");
    target.mDiscoveryShopProductsContainer = finder.castView(view, R.id.discovery_shop_products_container, "field 'mDiscoveryShopProductsContainer'");
    // The info container has no field; it is looked up only to attach the same shop-detail click.
    view = finder.findRequiredView(source, R.id.discovery_shop_info_container, "method 'openShopDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.openShopDetail();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mDiscoveryShopCover = null;
    target.mDiscoveryShopCollection = null;
    target.mDiscoveryShopComment = null;
    target.mDiscoveryShopPrice = null;
    target.mDiscoveryShopProductsContainer = null;
  }
}
