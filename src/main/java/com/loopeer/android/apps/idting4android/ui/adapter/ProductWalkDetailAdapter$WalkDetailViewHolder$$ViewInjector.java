/*
 * Binds the eight views of ProductWalkDetailAdapter.WalkDetailViewHolder through ButterKnife: the
 * image pager, title, day and traffic lines, prices, content and buy button. inject resolves and
 * casts each one by id from the source, and reset returns them all to null.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductWalkDetailAdapter$WalkDetailViewHolder$$ViewInjector<T extends ProductWalkDetailAdapter.WalkDetailViewHolder>
  implements ButterKnife.Injector<T> {

  /**
   * Lookups run in field order and stop at the first failure. findRequiredView fails with the
   * quoted field name when an id is absent, and castView fails when the view's type does not
   * match.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.images_walk, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.images_walk, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.text_walk_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_walk_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_walk_day_time, "field 'mDayWayTime'");
    target.mDayWayTime = finder.castView(view, R.id.text_walk_day_time, "field 'mDayWayTime'");
    view = finder.findRequiredView(source, R.id.text_walk_day_traffic, "field 'mDayWayTraffic'");
    target.mDayWayTraffic = finder.castView(view, R.id.text_walk_day_traffic, "field 'mDayWayTraffic'");
    view = finder.findRequiredView(source, R.id.text_walk_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.text_walk_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.text_walk_price_pre, "field 'mPricePre'");
    target.mPricePre = finder.castView(view, R.id.text_walk_price_pre, "field 'mPricePre'");
    view = finder.findRequiredView(source, R.id.text_walk_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.text_walk_content, "field 'mContent'");
    // mButton gets no listener here; ProductWalkDetailAdapter.bindView attaches its click handler
    // on each bind.
    view = finder.findRequiredView(source, R.id.btn_item_buy, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_item_buy, "field 'mButton'");
  }

  public void reset(T target) {
    target.mImagePager = null;
    target.mTitle = null;
    target.mDayWayTime = null;
    target.mDayWayTraffic = null;
    target.mPrice = null;
    target.mPricePre = null;
    target.mContent = null;
    target.mButton = null;
  }
}
