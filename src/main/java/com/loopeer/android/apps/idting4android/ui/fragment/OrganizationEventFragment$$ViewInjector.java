/*
 * Binds the view with id recycler_view in the given layout to the fragment's mRecyclerView field
 * when injected, failing if that view is missing, and nulls the field again on reset.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class OrganizationEventFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.OrganizationEventFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
