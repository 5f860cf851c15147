/*
 * Binds each of the sixteen annotated views of the event row holder to the view with the matching
 * id under source, and sets them all back to null on reset. Each lookup uses findRequiredView, so
 * a layout missing any of these ids makes inject throw with a message naming the field. castView
 * converts the found View to the field's declared type.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CommodityActivityAdapter$ActivityViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.CommodityActivityAdapter.ActivityViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every lookup and holds the latest found view until it is cast
   * into its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Header group: avatar image, official rank badge, author name, and the V and star rank
    // badges.
    view = finder.findRequiredView(source, R.id.image_list_product_avatar, "field 'mImageListProductAvatar'");
    target.mImageListProductAvatar = finder.castView(view, R.id.image_list_product_avatar, "field 'mImageListProductAvatar'");
    view = finder.findRequiredView(source, R.id.image_list_product_rank_offical, "field 'mImageListProductRankOffical'");
    target.mImageListProductRankOffical = finder.castView(view, R.id.image_list_product_rank_offical, "field 'mImageListProductRankOffical'");
    view = finder.findRequiredView(source, R.id.text_list_product_avatar_name, "field 'mTextListProductAvatarName'");
    target.mTextListProductAvatarName = finder.castView(view, R.id.text_list_product_avatar_name, "field 'mTextListProductAvatarName'");
    view = finder.findRequiredView(source, R.id.image_list_product_rank_v, "field 'mImageListProductRankV'");
    target.mImageListProductRankV = finder.castView(view, R.id.image_list_product_rank_v, "field 'mImageListProductRankV'");
    view = finder.findRequiredView(source, R.id.image_list_product_rank_star, "field 'mImageListProductRankStar'");
    target.mImageListProductRankStar = finder.castView(view, R.id.image_list_product_rank_star, "field 'mImageListProductRankStar'");
    // Tag text, then the main product image and the overlay image the holder shows only for one
    // status value.
    view = finder.findRequiredView(source, R.id.text_list_product_tag, "field 'mTextListProductTag'");
    target.mTextListProductTag = finder.castView(view, R.id.text_list_product_tag, "field 'mTextListProductTag'");
    view = finder.findRequiredView(source, R.id.image_list_product, "field 'mImageListProduct'");
    target.mImageListProduct = finder.castView(view, R.id.image_list_product, "field 'mImageListProduct'");
    view = finder.findRequiredView(source, R.id.image_list_product_full, "field 'mImageListProductFull'");
    target.mImageListProductFull = finder.castView(view, R.id.image_list_product_full, "field 'mImageListProductFull'");
    // The price text and the free-price image are bound as separate fields, in addition to the
    // ViewSwitcher looked up next, which the holder flips between them.
    view = finder.findRequiredView(source, R.id.text_list_product_price, "field 'mTextListProductPrice'");
    target.mTextListProductPrice = finder.castView(view, R.id.text_list_product_price, "field 'mTextListProductPrice'");
    view = finder.findRequiredView(source, R.id.image_list_product_price_free, "field 'mImageListProductPriceFree'");
    target.mImageListProductPriceFree = finder.castView(view, R.id.image_list_product_price_free, "field 'mImageListProductPriceFree'");
    // The holder later reads this switcher's current child id to decide whether to flip it.
    view = finder.findRequiredView(source, R.id.switcher_list_product_price, "field 'mSwitcherListProductPrice'");
    target.mSwitcherListProductPrice = finder.castView(view, R.id.switcher_list_product_price, "field 'mSwitcherListProductPrice'");
    // Remaining lookups: a triangle image, then the title, location, distance and time texts, in
    // the same order as the holder's fields.
    view = finder.findRequiredView(source, R.id.image_list_product_first_triangle, "field 'mImageListProductFirstTriangle'");
    target.mImageListProductFirstTriangle = finder.castView(view, R.id.image_list_product_first_triangle, "field 'mImageListProductFirstTriangle'");
    view = finder.findRequiredView(source, R.id.text_list_product_title, "field 'mTextListProductTitle'");
    target.mTextListProductTitle = finder.castView(view, R.id.text_list_product_title, "field 'mTextListProductTitle'");
    view = finder.findRequiredView(source, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    target.mTextListProductLocation = finder.castView(view, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    view = finder.findRequiredView(source, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
    target.mTextListProductDistance = finder.castView(view, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
    view = finder.findRequiredView(source, R.id.text_list_product_time, "field 'mTextListProductTime'");
    // Last lookup; if any earlier one threw, the fields after it stay unset.
    target.mTextListProductTime = finder.castView(view, R.id.text_list_product_time, "field 'mTextListProductTime'");
  }

  /**
   * Clears every field set by inject, so the holder no longer references views from the unbound
   * layout.
   */
  @Override public void reset(T target) {
    target.mImageListProductAvatar = null;
    target.mImageListProductRankOffical = null;
    target.mTextListProductAvatarName = null;
    target.mImageListProductRankV = null;
    target.mImageListProductRankStar = null;
    target.mTextListProductTag = null;
    target.mImageListProduct = null;
    target.mImageListProductFull = null;
    target.mTextListProductPrice = null;
    target.mImageListProductPriceFree = null;
    target.mSwitcherListProductPrice = null;
    target.mImageListProductFirstTriangle = null;
    target.mTextListProductTitle = null;
    target.mTextListProductLocation = null;
    target.mTextListProductDistance = null;
    target.mTextListProductTime = null;
  }
}
