/*
 * Attaches the filter-value row's name text view and its checkbox to the holder's fields, the
 * checkbox by the platform id android.R.id.checkbox, and nulls both on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductFilterValueAdapter$FilterValueViewHolder$$ViewInjector<T extends ProductFilterValueAdapter.FilterValueViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'mName'");
        target.mName = finder.castView(view, R.id.text, "field 'mName'");
        // The checkbox id belongs to the platform, so the row layout must give its checkbox the
        // android:id/checkbox id for this required lookup to succeed.
        view = finder.findRequiredView(source, android.R.id.checkbox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, android.R.id.checkbox, "field 'mCheckBox'");
    }

    @Override
    public void reset(T target) {
        target.mName = null;
        target.mCheckBox = null;
    }
}
