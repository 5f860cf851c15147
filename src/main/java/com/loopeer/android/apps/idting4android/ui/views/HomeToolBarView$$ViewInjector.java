/*
 * Binds the home toolbar's location label. It routes taps on that label and on the more-special
 * view to the target's onClick through debouncing listeners. reset clears only the label field.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class HomeToolBarView$$ViewInjector<T extends HomeToolBarView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, and the quoted text names both in a
    // missing-view error.
    view = finder.findRequiredView(source, R.id.text_home_location, "field 'mTextLocation' and method 'onClick'");
    target.mTextLocation = finder.castView(view, R.id.text_home_location, "field 'mTextLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view is not kept in a field; it only gets a listener.
    view = finder.findRequiredView(source, R.id.text_home_more_special, "method 'onClick'");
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
    target.mTextLocation = null;
  }
}
