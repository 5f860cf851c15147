/*
 * Binds the view with id recycler_view into the fragment's mRecyclerView field when the layout is
 * bound, and clears that field again on reset.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.UpListenerRecyclerView;

public class EvaluateFragment$$ViewInjector<T extends EvaluateFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    /**
     * Nulling the field lets the fragment drop its reference to the list view once its views are
     * torn down.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
    }
}
