/*
 * Looks up the three coupon text views by id in the source, casts each to the holder's TextView
 * field and assigns it. Reset sets all three back to null so the holder no longer references those
 * views.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CouponAdapter$CouponsViewHolder$$ViewInjector<T extends CouponAdapter.CouponsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'couponMoney'");
    target.couponMoney = finder.castView(view, R.id.coupon_money, "field 'couponMoney'");
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'couponCode'");
    target.couponCode = finder.castView(view, R.id.coupon_code, "field 'couponCode'");
    view = finder.findRequiredView(source, R.id.coupon_date, "field 'couponDate'");
    target.couponDate = finder.castView(view, R.id.coupon_date, "field 'couponDate'");
  }

  @Override public void reset(T target) {
    target.couponMoney = null;
    target.couponCode = null;
    target.couponDate = null;
  }
}
