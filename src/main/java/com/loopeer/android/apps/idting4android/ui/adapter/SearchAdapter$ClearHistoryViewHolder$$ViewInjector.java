/*
 * Binds the TextView with id text in a clear-history row to the holder's textView field, and sets
 * that field back to null on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class SearchAdapter$ClearHistoryViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.SearchAdapter.ClearHistoryViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id; the quoted string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.textView = null;
  }
}
