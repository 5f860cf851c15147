/*
 * Binds the eight views shared by every discovery row (avatar, three rank badges, name, tag,
 * location and distance) into a BaseViewHolder subclass, and nulls them on reset. The Product and
 * Shop injectors extend this one and call it first, so these shared fields are bound before their
 * own.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class DiscoveryAdapter$BaseViewHolder$$ViewInjector<T extends DiscoveryAdapter.BaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView inside the source view, then castView checks it
    // against the field's type. The quoted text names the field in the failure raised when an id
    // is missing or of the wrong type.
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
    view = finder.findRequiredView(source, R.id.text_list_product_tag, "field 'mTextListProductTag'");
    target.mTextListProductTag = finder.castView(view, R.id.text_list_product_tag, "field 'mTextListProductTag'");
    view = finder.findRequiredView(source, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    target.mTextListProductLocation = finder.castView(view, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    view = finder.findRequiredView(source, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
    target.mTextListProductDistance = finder.castView(view, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
  }

  /**
   * Clearing every field lets the holder drop its references to the inflated views; only fields
   * are touched here, not listeners.
   */
  @Override public void reset(T target) {
    target.mImageListProductAvatar = null;
    target.mImageListProductRankOffical = null;
    target.mTextListProductAvatarName = null;
    target.mImageListProductRankV = null;
    target.mImageListProductRankStar = null;
    target.mTextListProductTag = null;
    target.mTextListProductLocation = null;
    target.mTextListProductDistance = null;
  }
}
