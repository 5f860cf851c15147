/*
 * Connects CategoryBottom's three image slots to the first, second and three ids in its inflated
 * layout, failing if any of them is missing; reset nulls the three fields again.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CategoryBottom$$ViewInjector<T extends CategoryBottom> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup's description string appears in the error raised when its id is absent.
    view = finder.findRequiredView(source, R.id.first, "field 'mFirst'");
    target.mFirst = finder.castView(view, R.id.first, "field 'mFirst'");
    view = finder.findRequiredView(source, R.id.second, "field 'mSecond'");
    target.mSecond = finder.castView(view, R.id.second, "field 'mSecond'");
    view = finder.findRequiredView(source, R.id.three, "field 'mThree'");
    target.mThree = finder.castView(view, R.id.three, "field 'mThree'");
  }

  @Override public void reset(T target) {
    target.mFirst = null;
    target.mSecond = null;
    target.mThree = null;
  }
}
