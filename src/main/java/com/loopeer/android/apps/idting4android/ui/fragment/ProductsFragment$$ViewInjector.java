/*
 * Assigns ProductsFragment.mLayoutParent from the view with id container_parent, using
 * findRequiredView, which fails if that view is missing. reset sets the field back to null so the
 * fragment releases the view.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductsFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.ProductsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_parent, "field 'mLayoutParent'");
    target.mLayoutParent = finder.castView(view, R.id.container_parent, "field 'mLayoutParent'");
  }

  @Override public void reset(T target) {
    target.mLayoutParent = null;
  }
}
