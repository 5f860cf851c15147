/*
 * Fills the four fields of a hotel room-row holder (title, price, image and book button) from its
 * list item layout, and nulls them in reset. Each id must exist in the item view and hold a view
 * of the field's class. Otherwise findRequiredView or castView throws while the holder is being
 * constructed.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductHotelDetailAdapter$HotelItemViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductHotelDetailAdapter.HotelItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_list_hotel_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.text_list_hotel_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.text_list_hotel_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.text_list_hotel_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.image_list_hotel, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image_list_hotel, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.btn_book, "field 'mButton'");
        target.mButton = finder.castView(view, R.id.btn_book, "field 'mButton'");
    }

    /**
     * Clears the same four fields that inject set.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mPrice = null;
        target.mImage = null;
        target.mButton = null;
    }
}
