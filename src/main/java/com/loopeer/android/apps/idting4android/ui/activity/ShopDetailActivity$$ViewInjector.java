/*
 * Binds the shop detail screen's own views to the activity's fields after the base detail views
 * are bound, and routes clicks on the phone and navigation views to the activity's single onClick
 * through a debouncing listener. reset clears the same five fields after the base reset, so each
 * field bound here is also released.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class ShopDetailActivity$$ViewInjector<T extends ShopDetailActivity> extends BaseDetailActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base detail views are bound first, so the inherited header fields are ready before the
    // shop-specific ones.
    super.inject(finder, target, source);
    View view;
    // The description string is only used in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Phone and navigation both go to one handler, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.navi, "field 'mNavi' and method 'onClick'");
    target.mNavi = finder.castView(view, R.id.navi, "field 'mNavi'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The collect button is only bound here and gets no click listener on this screen.
    view = finder.findRequiredView(source, R.id.bar_collect, "field 'mBarCollect'");
    target.mBarCollect = finder.castView(view, R.id.bar_collect, "field 'mBarCollect'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mPhone = null;
    target.mLocation = null;
    target.mDistance = null;
    target.mNavi = null;
    target.mBarCollect = null;
  }
}
