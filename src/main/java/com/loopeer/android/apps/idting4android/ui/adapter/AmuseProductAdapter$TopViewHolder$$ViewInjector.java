/*
 * Extends the shared detail-header injector: inject first lets the base bind its own fields, then
 * looks up this header's title, time, location, detail and attention views, rating bar and comment
 * count by id and casts them into TopViewHolder fields. Two of them, the write-comment area and
 * the navigation row, are routed through debouncing listeners to the holder's onClick, which
 * switches on the view id. reset mirrors this, clearing the base fields and then the thirteen
 * declared here.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.viewholder.BaseDetailTopHolder$$ViewInjector;

public class AmuseProductAdapter$TopViewHolder$$ViewInjector<T extends AmuseProductAdapter.TopViewHolder>
    extends BaseDetailTopHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views are bound before this class's, so a missing base view fails here
    // before any header field is touched.
    super.inject(finder, target, source);

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // message; castView then casts to the field's declared type, e.g. R.id.detail into an
    // ExpandableTextView.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.active_time, "field 'mActiveTime'");
    target.mActiveTime = finder.castView(view, R.id.active_time, "field 'mActiveTime'");
    view = finder.findRequiredView(source, R.id.advance, "field 'mAdvance'");
    target.mAdvance = finder.castView(view, R.id.advance, "field 'mAdvance'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.title_detail, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.title_detail, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.write_comment, "field 'mWriteComment' and method 'onClick'");
    target.mWriteComment = finder.castView(view, R.id.write_comment, "field 'mWriteComment'");
    // A tap on the write-comment area reaches target.onClick; a second tap landing before the
    // first click is handled is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.title_attention, "field 'mAttentionTitle'");
    target.mAttentionTitle = finder.castView(view, R.id.title_attention, "field 'mAttentionTitle'");
    view = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.navi, "field 'mNavi' and method 'onClick'");
    target.mNavi = finder.castView(view, R.id.navi, "field 'mNavi'");
    // The navigation row shares the same onClick, which tells it apart from write-comment by its
    // id.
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
    // Base fields are cleared before this class's own, the same order inject bound them in.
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
