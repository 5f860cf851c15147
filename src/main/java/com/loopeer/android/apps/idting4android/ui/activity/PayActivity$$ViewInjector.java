/*
 * Binds PayActivity's title view and three pay-way items from the view source into the target's
 * fields. It sends clicks on those items and on the submit button to the target's single onClick
 * through debouncing listeners. reset clears the four fields after the parent's reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.PayWayListItem;

public class PayActivity$$ViewInjector<T extends PayActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * super.inject runs first so the parent's bindings exist before these. findRequiredView throws
   * with the quoted description if an id is absent from source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_pay_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_pay_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_pay_wei, "field 'mWeiItem' and method 'onClick'");
    target.mWeiItem = finder.castView(view, R.id.item_pay_wei, "field 'mWeiItem'");
    // Each listener forwards the clicked view itself, so onClick tells the items apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_pay_ali, "field 'mAliItem' and method 'onClick'");
    target.mAliItem = finder.castView(view, R.id.item_pay_ali, "field 'mAliItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_pay_um, "field 'mUmItem' and method 'onClick'");
    target.mUmItem = finder.castView(view, R.id.item_pay_um, "field 'mUmItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button gets a listener but no field, so reset has nothing of its own to clear.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set in inject are nulled; listeners attached to the views are left as they
   * are.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTitle = null;
    target.mWeiItem = null;
    target.mAliItem = null;
    target.mUmItem = null;
  }
}
