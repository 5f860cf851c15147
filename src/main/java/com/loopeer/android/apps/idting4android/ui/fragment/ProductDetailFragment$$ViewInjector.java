/*
 * Finds the recycler view and toolbar of a ProductDetailFragment by id, casts them to the field
 * types and stores them in its fields, and reset sets both back to null. If either id is missing,
 * findRequiredView fails, and the quoted field name is the label used in that error.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.OverScrollRecyclerView;

public class ProductDetailFragment$$ViewInjector<T extends ProductDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    }

    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mToolBar = null;
    }
}
