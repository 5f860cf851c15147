/*
 * Binds the title and distance TextViews of a search-result row to the holder's fields, and sets
 * both back to null on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class SearchAdapter$SearchResultViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.SearchAdapter.SearchResultViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_search_result_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_search_result_title, "field 'title'");
    // Both ids are required, so a result layout missing either one fails during injection, naming
    // the field in the error.
    view = finder.findRequiredView(source, R.id.text_search_result_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.text_search_result_distance, "field 'distance'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.distance = null;
  }
}
