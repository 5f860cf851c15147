/*
 * Binds the views of a BaseDetailActivity layout into the activity's fields and routes clicks on
 * three of them to its onCommonClick. inject first lets the BaseActivity injector bind its own
 * views. It then looks up each id in source through the finder, casts the view to the field's type
 * and stores it. reset runs the parent reset and then nulls every field this class set. inject
 * must run after the layout is in place, because every lookup here is required.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

public class BaseDetailActivity$$ViewInjector<T extends BaseDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not of the
    // cast type. The text passed to both names the field, and the method where there is one, so
    // such a failure can say what was being bound.
    view = (View) finder.findRequiredView(source, R.id.container_shop_detail_header, "field 'mShowDetailHeader'");
    target.mShowDetailHeader = (LinearLayout) finder.castView(view, R.id.container_shop_detail_header, "field 'mShowDetailHeader'");
    view = (View) finder.findRequiredView(source, R.id.action_bar_container, "field 'mActionBar'");
    target.mActionBar = (RelativeLayout) finder.castView(view, R.id.action_bar_container, "field 'mActionBar'");
    view = (View) finder.findRequiredView(source, R.id.pic_count, "field 'mPicCount'");
    target.mPicCount = (TextView) finder.castView(view, R.id.pic_count, "field 'mPicCount'");
    // The back, share and logo views each fill a field and also get a click listener. All three
    // listeners call the same onCommonClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.bar_back, "field 'mBack' and method 'onCommonClick'");
    target.mBack = (ImageView) finder.castView(view, R.id.bar_back, "field 'mBack'");
    // DebouncingOnClickListener passes a click on to doClick and drops further clicks that come
    // too soon after the one it passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommonClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bar_share, "field 'mShare' and method 'onCommonClick'");
    target.mShare = (ImageView) finder.castView(view, R.id.bar_share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommonClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.sliding_tab, "field 'mSlidingTab'");
    target.mSlidingTab = (SlidingTabLayout) finder.castView(view, R.id.sliding_tab, "field 'mSlidingTab'");
    view = (View) finder.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'onCommonClick'");
    target.mLogo = (SimpleDraweeView) finder.castView(view, R.id.logo, "field 'mLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommonClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.rank_star, "field 'mRankStar'");
    target.mRankStar = (ImageView) finder.castView(view, R.id.rank_star, "field 'mRankStar'");
  }

  /**
   * Nulling the fields after the parent reset lets the activity drop its references to these
   * views. The click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mShowDetailHeader = null;
    target.mActionBar = null;
    target.mPicCount = null;
    target.mBack = null;
    target.mShare = null;
    target.mViewPager = null;
    target.mSlidingTab = null;
    target.mLogo = null;
    target.mAvatar = null;
    target.mName = null;
    target.mRankStar = null;
  }
}
