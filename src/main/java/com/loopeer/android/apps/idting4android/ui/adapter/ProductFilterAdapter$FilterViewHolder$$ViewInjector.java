package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

/**
 * Looks up FilterViewHolder's name text and circle image by id, and clears them in reset.
 */
public class ProductFilterAdapter$FilterViewHolder$$ViewInjector<T extends ProductFilterAdapter.FilterViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; a missing view throws with the field name.
        view = finder.findRequiredView(source, R.id.text, "field 'mName'");
        target.mName = finder.castView(view, R.id.text, "field 'mName'");
        view = finder.findRequiredView(source, R.id.image_select_circle, "field 'mCircle'");
        target.mCircle = finder.castView(view, R.id.image_select_circle, "field 'mCircle'");
    }

    @Override
    public void reset(T target) {
        target.mName = null;
        target.mCircle = null;
    }
}
