/*
 * Adds the product image, price text, free-price image and price switcher to the base bindings for
 * ProductViewHolder and its subclasses. It calls the base injector before its own lookups and on
 * reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class DiscoveryAdapter$ProductViewHolder$$ViewInjector<T extends DiscoveryAdapter.ProductViewHolder> extends DiscoveryAdapter$BaseViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The price text and the free image are bound separately from the switcher, so bind code can
    // compare the switcher's current child against either one.
    view = finder.findRequiredView(source, R.id.image_list_product, "field 'mImageListProduct'");
    target.mImageListProduct = finder.castView(view, R.id.image_list_product, "field 'mImageListProduct'");
    view = finder.findRequiredView(source, R.id.text_list_product_price, "field 'mTextListProductPrice'");
    target.mTextListProductPrice = finder.castView(view, R.id.text_list_product_price, "field 'mTextListProductPrice'");
    view = finder.findRequiredView(source, R.id.image_list_product_price_free, "field 'mImageListProductPriceFree'");
    target.mImageListProductPriceFree = finder.castView(view, R.id.image_list_product_price_free, "field 'mImageListProductPriceFree'");
    view = finder.findRequiredView(source, R.id.switcher_list_product_price, "field 'mSwitcherListProductPrice'");
    target.mSwitcherListProductPrice = finder.castView(view, R.id.switcher_list_product_price, "field 'mSwitcherListProductPrice'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only this class's four fields are cleared here; super.reset has already cleared the shared
    // ones.
    target.mImageListProduct = null;
    target.mTextListProductPrice = null;
    target.mImageListProductPriceFree = null;
    target.mSwitcherListProductPrice = null;
  }
}
