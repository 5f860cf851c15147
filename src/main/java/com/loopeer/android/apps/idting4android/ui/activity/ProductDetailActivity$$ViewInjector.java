/*
 * Binds ProductDetailActivity's container and its phone and buy buttons to the activity's fields,
 * and sends clicks on both buttons to the activity's onClick(View). inject lets the base class
 * bind its own views first, then looks up each view by id; reset clears the same three fields
 * after the base reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class ProductDetailActivity$$ViewInjector<T extends ProductDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup is required: if the layout lacks the id, inject fails with the quoted
    // description in the message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.btn_product_phone, "field 'mButtonPhone' and method 'onClick'");
    target.mButtonPhone = finder.castView(view, R.id.btn_product_phone, "field 'mButtonPhone'");
    // Both buttons share one handler method, which tells them apart by view id; the debouncing
    // listener drops a quick second tap so one double tap does not start two actions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_product_buy, "field 'mButtonBuy' and method 'onClick'");
    target.mButtonBuy = finder.castView(view, R.id.btn_product_buy, "field 'mButtonBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mContainer = null;
    target.mButtonPhone = null;
    target.mButtonBuy = null;
  }
}
