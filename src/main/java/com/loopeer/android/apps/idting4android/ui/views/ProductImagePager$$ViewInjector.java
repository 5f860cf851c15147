/*
 * Binds the slider view from a ProductImagePager's inflated layout into its mSlider field, and
 * reset clears that field again.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductImagePager$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.views.ProductImagePager> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the slider id is absent, findRequiredView throws, and this description appears in the
    // message.
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
  }

  @Override public void reset(T target) {
    target.mSlider = null;
  }
}
