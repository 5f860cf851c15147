package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductSortValueAdapter$FilterValueViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ProductSortValueAdapter.FilterValueViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.text, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.text, "field 'mName'");
        // This is the platform checkbox id, so the row layout must use it. Both lookups throw on a
        // missing or mistyped view, and reset drops both references.
        view = (View) finder.findRequiredView(source, android.R.id.checkbox, "field 'mCheckBox'");
        target.mCheckBox = (CheckBox) finder.castView(view, android.R.id.checkbox, "field 'mCheckBox'");
    }

    @Override public void reset(T target) {
        target.mName = null;
        target.mCheckBox = null;
    }
}
