package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

/**
 * Binds the room row fields by id. Each lookup throws, naming the field, if the view is missing or
 * of another type.
 */
public class ProductHotelDetailAdapter$HotelItemViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductHotelDetailAdapter.HotelItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_list_hotel_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.text_list_hotel_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_list_hotel_price, "field 'mPrice'");
        target.mPrice = (TextView) finder.castView(view, R.id.text_list_hotel_price, "field 'mPrice'");
        view = (View) finder.findRequiredView(source, R.id.image_list_hotel, "field 'mImage'");
        target.mImage = (SimpleDraweeView) finder.castView(view, R.id.image_list_hotel, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.btn_book, "field 'mButton'");
        target.mButton = (Button) finder.castView(view, R.id.btn_book, "field 'mButton'");
    }

    /**
     * Drops every reference set in inject. Keep it in step with inject.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mPrice = null;
        target.mImage = null;
        target.mButton = null;
    }
}
