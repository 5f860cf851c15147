/*
 * Binds AmuseProductDetailActivity's view fields and its buy-button click. inject first lets the
 * parent injector bind the base class views, then finds each required view by id in the source,
 * casts it to the field's type and stores it on the target. reset clears the same fields, again
 * after the parent does.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class AmuseProductDetailActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.AmuseProductDetailActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseShareDetailActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Dropping these references keeps the target from holding views after reset; a later inject
    // looks them up again.
    target.mRecyclerView = null;
    target.mPrice = null;
    target.mBtnBuy = null;
  }
}
