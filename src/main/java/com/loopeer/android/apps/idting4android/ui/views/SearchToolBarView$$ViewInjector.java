/*
 * Binds the search field, the clear button and the cancel label of a SearchToolBarView, and routes
 * clicks on the clear and cancel buttons to its onClick. reset nulls the three fields but leaves
 * the click listeners attached.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class SearchToolBarView$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.views.SearchToolBarView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_search, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btn_search_close, "field 'mImageClose' and method 'onClick'");
    target.mImageClose = finder.castView(view, R.id.btn_search_close, "field 'mImageClose'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_search_cancel, "field 'mCancle'");
    target.mCancle = finder.castView(view, R.id.text_search_cancel, "field 'mCancle'");
    // btn_search_cancel is a different view from text_search_cancel. Only its click is bound, and
    // no field holds it.
    view = finder.findRequiredView(source, R.id.btn_search_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mEditText = null;
    target.mImageClose = null;
    target.mCancle = null;
  }
}
