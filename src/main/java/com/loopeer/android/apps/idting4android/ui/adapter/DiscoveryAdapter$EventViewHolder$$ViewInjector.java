/*
 * Extends the product injector to also bind and clear the time text of an EventViewHolder. Each
 * method calls super first, so the base and product fields are bound before the time view and
 * cleared along with it.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class DiscoveryAdapter$EventViewHolder$$ViewInjector<T extends DiscoveryAdapter.EventViewHolder> extends DiscoveryAdapter$ProductViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_list_product_time, "field 'mTextListProductTime'");
    target.mTextListProductTime = finder.castView(view, R.id.text_list_product_time, "field 'mTextListProductTime'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mTextListProductTime = null;
  }
}
