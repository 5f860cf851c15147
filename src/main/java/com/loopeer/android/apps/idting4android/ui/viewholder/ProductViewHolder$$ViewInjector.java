/*
 * Wires all sixteen views of a product list row into a ProductViewHolder. For each view, inject
 * looks it up as required by its id, casts it to the type of the target field and stores it. These
 * are the main and avatar images, the triangle and full markers, three rank badges, the price
 * switcher and its text, five more text views and the event title container. A missing view or a
 * view of the wrong type makes injection fail at once, so bind and the update helpers can use
 * every field without null checks. The field names used here must match the holder's declarations
 * exactly, spelling included, for example imageProdcut and rankOffical. reset nulls all sixteen
 * fields, in the same order they were assigned. No click listeners are attached in this row.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class ProductViewHolder$$ViewInjector<T extends ProductViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The main product picture, which bind fills from the product URL.
    view = finder.findRequiredView(source, R.id.image_list_product, "field 'imageProdcut'");
    //noinspection ConstantConditions
    target.imageProdcut = finder.castView(view, R.id.image_list_product, "field 'imageProdcut'");
    view = finder.findRequiredView(source, R.id.image_list_product_avatar, "field 'avatar'");
    //noinspection ConstantConditions
    target.avatar = finder.castView(view, R.id.image_list_product_avatar, "field 'avatar'");
    // The triangle marker. The holder never changes it in bind, so it stays as showTriangle last
    // left it.
    view = finder.findRequiredView(source, R.id.image_list_product_first_triangle, "field 'triangle'");
    //noinspection ConstantConditions
    target.triangle = finder.castView(view, R.id.image_list_product_first_triangle, "field 'triangle'");
    // The full marker, which updateFullView shows only for status "5".
    view = finder.findRequiredView(source, R.id.image_list_product_full, "field 'productFull'");
    //noinspection ConstantConditions
    target.productFull = finder.castView(view, R.id.image_list_product_full, "field 'productFull'");
    // The first of three badge images. updateRankImage shows or hides each one on its own rule.
    view = finder.findRequiredView(source, R.id.image_list_product_rank_offical, "field 'rankOffical'");
    //noinspection ConstantConditions
    target.rankOffical = finder.castView(view, R.id.image_list_product_rank_offical, "field 'rankOffical'");
    view = finder.findRequiredView(source, R.id.image_list_product_rank_star, "field 'rankStar'");
    //noinspection ConstantConditions
    target.rankStar = finder.castView(view, R.id.image_list_product_rank_star, "field 'rankStar'");
    view = finder.findRequiredView(source, R.id.image_list_product_rank_v, "field 'rankV'");
    //noinspection ConstantConditions
    target.rankV = finder.castView(view, R.id.image_list_product_rank_v, "field 'rankV'");
    // The price switcher's children decide what updatePriceView sees as its current view. Only the
    // price text child is bound as a field. The free-price child is checked by id alone.
    view = finder.findRequiredView(source, R.id.switcher_list_product_price, "field 'priceSwitcher'");
    //noinspection ConstantConditions
    target.priceSwitcher = finder.castView(view, R.id.switcher_list_product_price, "field 'priceSwitcher'");
    // The price text sits inside the switcher, so it can hold text while hidden.
    view = finder.findRequiredView(source, R.id.text_list_product_price, "field 'textPrice'");
    //noinspection ConstantConditions
    target.textPrice = finder.castView(view, R.id.text_list_product_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.text_list_product_avatar_name, "field 'name'");
    //noinspection ConstantConditions
    target.name = finder.castView(view, R.id.text_list_product_avatar_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text_list_product_location, "field 'location'");
    //noinspection ConstantConditions
    target.location = finder.castView(view, R.id.text_list_product_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.text_list_product_distance, "field 'distance'");
    //noinspection ConstantConditions
    target.distance = finder.castView(view, R.id.text_list_product_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.text_list_product_time, "field 'time'");
    //noinspection ConstantConditions
    target.time = finder.castView(view, R.id.text_list_product_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text_list_product_title, "field 'title'");
    //noinspection ConstantConditions
    target.title = finder.castView(view, R.id.text_list_product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_list_product_tag, "field 'tag'");
    //noinspection ConstantConditions
    target.tag = finder.castView(view, R.id.text_list_product_tag, "field 'tag'");
    // The title container is the one field the holder declares public.
    view = finder.findRequiredView(source, R.id.product_event_title_container, "field 'titleContainer'");
    //noinspection ConstantConditions
    target.titleContainer = finder.castView(view, R.id.product_event_title_container, "field 'titleContainer'");
  }

  /**
   * Every field set in inject is nulled here, including the public titleContainer.
   */
  @Override public void reset(T target) {
    target.imageProdcut = null;
    target.avatar = null;
    target.triangle = null;
    target.productFull = null;
    target.rankOffical = null;
    target.rankStar = null;
    target.rankV = null;
    target.priceSwitcher = null;
    target.textPrice = null;
    target.name = null;
    target.location = null;
    target.distance = null;
    target.time = null;
    target.title = null;
    target.tag = null;
    target.titleContainer = null;
  }
}
