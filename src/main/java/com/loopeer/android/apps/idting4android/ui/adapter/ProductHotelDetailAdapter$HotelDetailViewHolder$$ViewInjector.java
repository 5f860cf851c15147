package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;

/**
 * Binds each annotated field of HotelDetailViewHolder to its view by id.
 */
public class ProductHotelDetailAdapter$HotelDetailViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductHotelDetailAdapter.HotelDetailViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing and castView throws on a wrong view type,
        // each naming the field. A layout that lacks any of these views fails here, at holder
        // creation.
        view = (View) finder.findRequiredView(source, R.id.images_hotel, "field 'mImagePager'");
        target.mImagePager = (ProductImagePager) finder.castView(view, R.id.images_hotel, "field 'mImagePager'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.text_hotel_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_location, "field 'mLocation'");
        target.mLocation = (TextView) finder.castView(view, R.id.text_hotel_location, "field 'mLocation'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_content_type, "field 'mContentType'");
        target.mContentType = (TextView) finder.castView(view, R.id.text_hotel_content_type, "field 'mContentType'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_content_floor, "field 'mContentFloor'");
        target.mContentFloor = (TextView) finder.castView(view, R.id.text_hotel_content_floor, "field 'mContentFloor'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_content_room, "field 'mContentRoom'");
        target.mContentRoom = (TextView) finder.castView(view, R.id.text_hotel_content_room, "field 'mContentRoom'");
        view = (View) finder.findRequiredView(source, R.id.text_hotel_content_device, "field 'mContentDevice'");
        target.mContentDevice = (TextView) finder.castView(view, R.id.text_hotel_content_device, "field 'mContentDevice'");
    }

    /**
     * Drops every reference set in inject. A field added there needs a matching line here.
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
