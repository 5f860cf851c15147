/*
 * Binds the coin-info activity's three text views to its fields after the base activity's
 * bindings, and sets them back to null on reset. Each view is found by id as required, so a layout
 * missing any of the ids makes injection throw with the quoted field name, and is then cast to the
 * field's TextView type. reset clears the same three fields after the base class clears its own.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class CoinGetInfoActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.CoinGetInfoActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.coin_info_rule_tv, "field 'coinInfoRuleTv'");
    target.coinInfoRuleTv = finder.castView(view, R.id.coin_info_rule_tv, "field 'coinInfoRuleTv'");
    view = finder.findRequiredView(source, R.id.coin_info_rule_03, "field 'coinInfoRule03'");
    target.coinInfoRule03 = finder.castView(view, R.id.coin_info_rule_03, "field 'coinInfoRule03'");
    view = finder.findRequiredView(source, R.id.coin_info_other_03, "field 'coinInfoOther03'");
    target.coinInfoOther03 = finder.castView(view, R.id.coin_info_other_03, "field 'coinInfoOther03'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.coinInfoRuleTv = null;
    target.coinInfoRule03 = null;
    target.coinInfoOther03 = null;
  }
}
