/*
 * Binds the ten view fields of the group-detail holder to views in its item layout by id, and
 * clears them again. inject runs through ButterKnife.inject from the holder's constructor, with
 * the item view as source. Each id is looked up with findRequiredView and then cast to the field's
 * declared type. A missing id or a view of the wrong class therefore fails while the holder is
 * being created, and the error names the quoted field. reset sets the same fields back to null.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductGroupDetailAdapter$GroupDetailViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductGroupDetailAdapter.GroupDetailViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The single view local is reused for every lookup, and each pair of lines handles one field.
     * Order has no effect on the result because the lookups are independent, but the first failing
     * lookup ends inject and leaves the later fields unset.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.images_product_detail, "field 'mImagePager'");
        target.mImagePager = finder.castView(view, R.id.images_product_detail, "field 'mImagePager'");
        view = finder.findRequiredView(source, R.id.text_group_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.text_group_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.text_group_day, "field 'mDayTraffic'");
        target.mDayTraffic = finder.castView(view, R.id.text_group_day, "field 'mDayTraffic'");
        view = finder.findRequiredView(source, R.id.text_group_way, "field 'mWay'");
        target.mWay = finder.castView(view, R.id.text_group_way, "field 'mWay'");
        view = finder.findRequiredView(source, R.id.btn_group_day1, "field 'mButton1'");
        target.mButton1 = finder.castView(view, R.id.btn_group_day1, "field 'mButton1'");
        view = finder.findRequiredView(source, R.id.btn_group_calendar, "field 'mBtnCalendar'");
        target.mBtnCalendar = finder.castView(view, R.id.btn_group_calendar, "field 'mBtnCalendar'");
        view = finder.findRequiredView(source, R.id.btn_group_day2, "field 'mButton2'");
        target.mButton2 = finder.castView(view, R.id.btn_group_day2, "field 'mButton2'");
        view = finder.findRequiredView(source, R.id.text_walk_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.text_walk_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.text_walk_price_pre, "field 'mPricePre'");
        target.mPricePre = finder.castView(view, R.id.text_walk_price_pre, "field 'mPricePre'");
        view = finder.findRequiredView(source, R.id.text_group_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.text_group_content, "field 'mContent'");
    }

    /**
     * Drops every reference inject took, so the holder no longer points at the views. The fields
     * stay null until inject runs again.
     */
    @Override public void reset(T target) {
        target.mImagePager = null;
        target.mTitle = null;
        target.mDayTraffic = null;
        target.mWay = null;
        target.mButton1 = null;
        target.mBtnCalendar = null;
        target.mButton2 = null;
        target.mPrice = null;
        target.mPricePre = null;
        target.mContent = null;
    }
}
