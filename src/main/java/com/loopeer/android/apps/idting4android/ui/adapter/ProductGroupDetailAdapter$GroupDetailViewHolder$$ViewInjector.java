package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;

/**
 * Binds each annotated field of GroupDetailViewHolder to its view by id, in the order the fields
 * are declared.
 */
public class ProductGroupDetailAdapter$GroupDetailViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductGroupDetailAdapter.GroupDetailViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and castView throws if the
        // view is not the field's type. Both name the field in the message, so a layout change
        // shows up at inject rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.images_product_detail, "field 'mImagePager'");
        target.mImagePager = (ProductImagePager) finder.castView(view, R.id.images_product_detail, "field 'mImagePager'");
        view = (View) finder.findRequiredView(source, R.id.text_group_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.text_group_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_group_day, "field 'mDayTraffic'");
        target.mDayTraffic = (TextView) finder.castView(view, R.id.text_group_day, "field 'mDayTraffic'");
        view = (View) finder.findRequiredView(source, R.id.text_group_way, "field 'mWay'");
        target.mWay = (TextView) finder.castView(view, R.id.text_group_way, "field 'mWay'");
        view = (View) finder.findRequiredView(source, R.id.btn_group_day1, "field 'mButton1'");
        target.mButton1 = (TextView) finder.castView(view, R.id.btn_group_day1, "field 'mButton1'");
        view = (View) finder.findRequiredView(source, R.id.btn_group_calendar, "field 'mBtnCalendar'");
        target.mBtnCalendar = (RelativeLayout) finder.castView(view, R.id.btn_group_calendar, "field 'mBtnCalendar'");
        view = (View) finder.findRequiredView(source, R.id.btn_group_day2, "field 'mButton2'");
        target.mButton2 = (TextView) finder.castView(view, R.id.btn_group_day2, "field 'mButton2'");
        view = (View) finder.findRequiredView(source, R.id.text_walk_price, "field 'mPrice'");
        target.mPrice = (TextView) finder.castView(view, R.id.text_walk_price, "field 'mPrice'");
        view = (View) finder.findRequiredView(source, R.id.text_walk_price_pre, "field 'mPricePre'");
        target.mPricePre = (TextView) finder.castView(view, R.id.text_walk_price_pre, "field 'mPricePre'");
        view = (View) finder.findRequiredView(source, R.id.text_group_content, "field 'mContent'");
        target.mContent = (TextView) finder.castView(view, R.id.text_group_content, "field 'mContent'");
    }

    /**
     * Drops every reference set in inject. A field added there needs a matching line here.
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
