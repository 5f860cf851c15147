/*
 * Looks up the required recycler_view in the source and assigns it to the fragment's mRecyclerView
 * as an UpListenerRecyclerView; reset sets the field back to null.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.UpListenerRecyclerView;

/** <p/>
 * Read more about Butter Knife here:
 * http://jakewharton.github.io/butterknife
 */
public class CommodityActivityFragment$$ViewInjector<T extends CommodityActivityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    // castView checks the found view against the field type and fails with the quoted field
    // description if they do not match.
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
