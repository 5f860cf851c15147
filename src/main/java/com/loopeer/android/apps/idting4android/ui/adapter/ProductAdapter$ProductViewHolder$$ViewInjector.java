/*
 * Binds the product row's distance, price and title text views and its image view to the holder's
 * fields by id. On reset it nulls all four fields, so the holder drops its view references.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductAdapter$ProductViewHolder$$ViewInjector<T extends ProductAdapter.ProductViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_list_product_distance, "field 'mDistance'");
        target.mDistance = finder.castView(view, R.id.text_list_product_distance, "field 'mDistance'");
        view = finder.findRequiredView(source, R.id.text_list_product_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.text_list_product_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.text_list_product_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.text_list_product_title, "field 'mTitle'");
        // The field is a SimpleDraweeView, so the view with this id must be one. Otherwise
        // castView fails and its message names 'mImage'.
        view = finder.findRequiredView(source, R.id.image_list_product, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image_list_product, "field 'mImage'");
    }

    @Override
    public void reset(T target) {
        target.mDistance = null;
        target.mPrice = null;
        target.mTitle = null;
        target.mImage = null;
    }
}
