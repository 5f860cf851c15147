/*
 * Binds the event detail screen's recycler view by its required view id after the parent injector
 * has bound the inherited views, and reset clears the parent's bindings before setting that field
 * back to null.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class EventDetailActivity$$ViewInjector<T extends EventDetailActivity> extends BaseShareDetailActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.mRecyclerView = null;
    }
}
