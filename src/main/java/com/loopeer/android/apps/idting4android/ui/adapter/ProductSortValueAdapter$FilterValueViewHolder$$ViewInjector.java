/*
 * Links the sort-row holder's name text to the view with id text and its check box to the
 * platform's android.R.id.checkbox. If either view is missing or of another type, holder creation
 * throws. reset nulls both fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductSortValueAdapter$FilterValueViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductSortValueAdapter.FilterValueViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'mName'");
        target.mName = finder.castView(view, R.id.text, "field 'mName'");
        view = finder.findRequiredView(source, android.R.id.checkbox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, android.R.id.checkbox, "field 'mCheckBox'");
    }

    @Override public void reset(T target) {
        target.mName = null;
        target.mCheckBox = null;
    }
}
