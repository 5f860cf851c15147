/*
 * Binds the list view (recycler_view) and the home toolbar (view_home_toolbar) into the fragment's
 * mRecyclerView and mToolBar fields; each lookup requires its view to be present in the layout.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.HomeToolBarView;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view_home_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.view_home_toolbar, "field 'mToolBar'");
    }

    /**
     * Both fields are cleared so the fragment stops referring to views that are gone.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mToolBar = null;
    }
}
