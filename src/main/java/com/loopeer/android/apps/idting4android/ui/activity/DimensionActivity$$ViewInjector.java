/*
 * Binds the order code screen's image, order number, SMS code and exit views to their fields after
 * the base bindings, and wires the exit view to the activity's exit method. Every view is required
 * by id and cast to its field type. reset nulls the four fields but leaves the click listener on
 * the exit view.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class DimensionActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.DimensionActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dimension_image, "field 'mDimensionImage'");
    target.mDimensionImage = finder.castView(view, R.id.dimension_image, "field 'mDimensionImage'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'mOrderNo'");
    target.mOrderNo = finder.castView(view, R.id.order_no, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.sms_code, "field 'mSmsCode'");
    target.mSmsCode = finder.castView(view, R.id.sms_code, "field 'mSmsCode'");
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = finder.findRequiredView(source, R.id.exit, "field 'mExit' and method 'exit'");
    target.mExit = finder.castView(view, R.id.exit, "field 'mExit'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps do not
    // call exit several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mDimensionImage = null;
    target.mOrderNo = null;
    target.mSmsCode = null;
    target.mExit = null;
  }
}
