/*
 * Binds the talent detail screen's own views to the activity's fields after the base detail views
 * are bound. The collect button is the only view here wired to the activity's onClick, through a
 * debouncing listener. reset nulls the same five fields after the base reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class TalentDetailActivity$$ViewInjector<T extends TalentDetailActivity> extends BaseDetailActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited header views are bound before the talent-specific ones.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rank_v, "field 'mRankV'");
    target.mRankV = finder.castView(view, R.id.rank_v, "field 'mRankV'");
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign'");
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    // The description names both the field and the click method bound to this id.
    view = finder.findRequiredView(source, R.id.bar_collect, "field 'mBarCollect' and method 'onClick'");
    target.mBarCollect = finder.castView(view, R.id.bar_collect, "field 'mBarCollect'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click handler receives the collect button itself as its view.
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set here, after the base fields are cleared.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.mRankV = null;
    target.mSign = null;
    target.mContainer = null;
    target.mRatingBar = null;
    target.mBarCollect = null;
  }
}
