/*
 * Binds the LocationHotItemView with id view_search_hot in the head row to the holder's
 * hotItemView field, and sets it back to null on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.LocationHotItemView;

public class SearchAdapter$HeadItemViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.SearchAdapter.HeadItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_search_hot, "field 'hotItemView'");
    // castView casts the found view to the field's type and fails with the quoted name if the view
    // is of another type.
    target.hotItemView = finder.castView(view, R.id.view_search_hot, "field 'hotItemView'");
  }

  @Override public void reset(T target) {
    target.hotItemView = null;
  }
}
