/*
 * Connects the seven view fields of the hotel-detail holder to views in its layout and releases
 * them. inject runs when the holder is built through ButterKnife.inject. It finds each id inside
 * the item view with findRequiredView and casts the view to the field's type. An id absent from
 * the layout, or a view of another class, stops holder creation with the field name in the error.
 * reset later nulls all seven fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductHotelDetailAdapter$HotelDetailViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductHotelDetailAdapter.HotelDetailViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Lookups run in field order, and the first one that fails ends inject and leaves the later
     * fields unset.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.images_hotel, "field 'mImagePager'");
        target.mImagePager = finder.castView(view, R.id.images_hotel, "field 'mImagePager'");
        view = finder.findRequiredView(source, R.id.text_hotel_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.text_hotel_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.text_hotel_location, "field 'mLocation'");
        target.mLocation = finder.castView(view, R.id.text_hotel_location, "field 'mLocation'");
        view = finder.findRequiredView(source, R.id.text_hotel_content_type, "field 'mContentType'");
        target.mContentType = finder.castView(view, R.id.text_hotel_content_type, "field 'mContentType'");
        view = finder.findRequiredView(source, R.id.text_hotel_content_floor, "field 'mContentFloor'");
        target.mContentFloor = finder.castView(view, R.id.text_hotel_content_floor, "field 'mContentFloor'");
        view = finder.findRequiredView(source, R.id.text_hotel_content_room, "field 'mContentRoom'");
        target.mContentRoom = finder.castView(view, R.id.text_hotel_content_room, "field 'mContentRoom'");
        view = finder.findRequiredView(source, R.id.text_hotel_content_device, "field 'mContentDevice'");
        target.mContentDevice = finder.castView(view, R.id.text_hotel_content_device, "field 'mContentDevice'");
    }

    /**
     * After reset the holder keeps no view references, so inject must run again before the fields
     * are used.
     */
    @Override public void reset(T target) {
        target.mImagePager = null;
        target.mTitle = null;
        target.mLocation = null;
        target.mContentType = null;
        target.mContentFloor = null;
        target.mContentRoom = null;
        target.mContentDevice = null;
    }
}
