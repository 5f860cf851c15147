/*
 * Binds the ranking row holder's four fields (the number, icon, username and coin views) to views
 * found by id under a source, and reset nulls them again. Each id must be present and castable to
 * the field's declared type, or injection fails, and the quoted description names the field
 * involved.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class UserRankingRecyclerviewAdapter$UserRankingViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.UserRankingRecyclerviewAdapter.UserRankingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ranking_number, "field 'rankingNumber'");
    target.rankingNumber = finder.castView(view, R.id.ranking_number, "field 'rankingNumber'");
    view = finder.findRequiredView(source, R.id.ranking_icon, "field 'rankingIcon'");
    target.rankingIcon = finder.castView(view, R.id.ranking_icon, "field 'rankingIcon'");
    view = finder.findRequiredView(source, R.id.ranking_username, "field 'rankingUsername'");
    target.rankingUsername = finder.castView(view, R.id.ranking_username, "field 'rankingUsername'");
    view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
    target.coin = finder.castView(view, R.id.coin, "field 'coin'");
  }

  @Override public void reset(T target) {
    target.rankingNumber = null;
    target.rankingIcon = null;
    target.rankingUsername = null;
    target.coin = null;
  }
}
