package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.viewholder.BaseDetailTopHolder$$ViewInjector;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class AmuseProductAdapter$TopViewHolder$$ViewInjector<T extends AmuseProductAdapter.TopViewHolder>
    extends BaseDetailTopHolder$$ViewInjector<T> {
  /**
   * The base holder's views are bound first so its fields are in place before this class's own
   * fields are set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.active_time, "field 'mActiveTime'");
    target.mActiveTime = (TextView) finder.castView(view, R.id.active_time, "field 'mActiveTime'");
    view = finder.findRequiredView(source, R.id.advance, "field 'mAdvance'");
    target.mAdvance = (TextView) finder.castView(view, R.id.advance, "field 'mAdvance'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = (TextView) finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = (TextView) finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.title_detail, "field 'mDetailTitle'");
    target.mDetailTitle = (TextView) finder.castView(view, R.id.title_detail, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = (ExpandableTextView) finder.castView(view, R.id.detail, "field 'mDetail'");
    // Write-comment and navigation clicks both go through the holder's onClick. The debouncing
    // stops a quick double tap from starting two screens.
    view = finder.findRequiredView(source, R.id.write_comment, "field 'mWriteComment' and method 'onClick'");
    target.mWriteComment = (LinearLayout) finder.castView(view, R.id.write_comment, "field 'mWriteComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The rating bar and comment count are plain fields with no listener. They are filled only in
    // bind.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = (RatingBar) finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = (TextView) finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.title_attention, "field 'mAttentionTitle'");
    target.mAttentionTitle = (TextView) finder.castView(view, R.id.title_attention, "field 'mAttentionTitle'");
    view = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    target.mAttention = (ExpandableTextView) finder.castView(view, R.id.attention, "field 'mAttention'");
    // Navigation opens from this container, and its clicks are debounced the same way.
    view = finder.findRequiredView(source, R.id.navi, "field 'mNavi' and method 'onClick'");
    target.mNavi = (RelativeLayout) finder.castView(view, R.id.navi, "field 'mNavi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The base fields are cleared first, then this class's fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTitle = null;
    target.mActiveTime = null;
    target.mAdvance = null;
    target.mDistance = null;
    target.mLocation = null;
    target.mDetailTitle = null;
    target.mDetail = null;
    target.mWriteComment = null;
    target.mRatingBar = null;
    target.mCommentCount = null;
    target.mAttentionTitle = null;
    target.mAttention = null;
    target.mNavi = null;
  }
}
