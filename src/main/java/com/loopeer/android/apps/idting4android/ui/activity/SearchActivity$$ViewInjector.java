/*
 * Binds SearchActivity's result list and search bar to their fields after the base activity's
 * bindings, and nulls both in reset. Neither view gets a click listener here.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.SearchActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T>  {
    /**
     * Each required lookup names its field in the description, so a layout without that id reports
     * which binding failed.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar'");
        target.mSearchBar = finder.castView(view, R.id.search_bar, "field 'mSearchBar'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mRecyclerView = null;
        target.mSearchBar = null;
    }
}
