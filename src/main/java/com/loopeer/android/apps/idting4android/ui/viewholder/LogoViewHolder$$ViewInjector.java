/*
 * Wires a LogoViewHolder by looking up the slider and the custom pager indicator as required
 * views, casting them and storing them on the target. The holder's constructor runs this before
 * updateViews can use either field. reset clears both references.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.loopeer.android.apps.idting4android.R;

public class LogoViewHolder$$ViewInjector<T extends LogoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    //noinspection ConstantConditions
    target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'mPagerIndicator'");
    //noinspection ConstantConditions
    target.mPagerIndicator = finder.castView(view, R.id.custom_indicator, "field 'mPagerIndicator'");
  }

  /**
   * reset nulls both fields, and nothing else is held here.
   */
  @Override public void reset(T target) {
    target.mSlider = null;
    target.mPagerIndicator = null;
  }
}
