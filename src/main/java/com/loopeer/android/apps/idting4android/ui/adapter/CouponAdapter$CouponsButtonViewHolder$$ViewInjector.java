/*
 * Binds the button field of a CouponsButtonViewHolder to the view with id btn_coupon inside the
 * given source, and clears it again on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CouponAdapter$CouponsButtonViewHolder$$ViewInjector<T extends CouponAdapter.CouponsButtonViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if btn_coupon is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.btn_coupon, "field 'button'");
    target.button = finder.castView(view, R.id.btn_coupon, "field 'button'");
  }

  @Override public void reset(T target) {
    target.button = null;
  }
}
