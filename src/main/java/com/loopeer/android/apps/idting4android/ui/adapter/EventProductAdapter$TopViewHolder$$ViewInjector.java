/*
 * Fills every view field of an event's top row holder from the row's view tree, each looked up by
 * resource id and cast to the field's type. The base class's fields are filled first through the
 * parent injector, then this row's own. Only the container view gets a click listener, which
 * forwards to the holder's onClick. reset undoes this in the same two layers: it calls the
 * parent's reset, then nulls each field set here, so inject and reset work as a pair on the same
 * target.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.viewholder.BaseDetailTopHolder$$ViewInjector;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * T lets this injector serve the holder class or any subclass of it. Extending the base holder's
 * injector reuses its lookups instead of repeating them.
 */
public class EventProductAdapter$TopViewHolder$$ViewInjector<T extends EventProductAdapter.TopViewHolder> extends BaseDetailTopHolder$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Sets the fields declared on BaseDetailTopHolder before this class's own fields are filled.
    super.inject(finder, target, source);

    View view;
    // Each pair below follows one pattern. findRequiredView fails with an error naming the field
    // when the id is absent from source. castView fails with the same kind of message when the
    // view found is not of the field's declared type. Either way, a layout change surfaces on the
    // first bind rather than as a null field later.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.active_time, "field 'mActiveTime'");
    target.mActiveTime = finder.castView(view, R.id.active_time, "field 'mActiveTime'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rank_v, "field 'mRankV'");
    target.mRankV = finder.castView(view, R.id.rank_v, "field 'mRankV'");
    view = finder.findRequiredView(source, R.id.rank_star, "field 'mRankStar'");
    target.mRankStar = finder.castView(view, R.id.rank_star, "field 'mRankStar'");
    view = finder.findRequiredView(source, R.id.rating_bar_talent, "field 'mRatingBarTalent'");
    target.mRatingBarTalent = finder.castView(view, R.id.rating_bar_talent, "field 'mRatingBarTalent'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mExpandableText'");
    target.mExpandableText = finder.castView(view, R.id.expandable_text, "field 'mExpandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'");
    target.mExpandCollapse = finder.castView(view, R.id.expand_collapse, "field 'mExpandCollapse'");
    view = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.write_comment, "field 'mWriteComment'");
    target.mWriteComment = finder.castView(view, R.id.write_comment, "field 'mWriteComment'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.title_detail, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.title_detail, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.title_attention, "field 'mAttentionTitle'");
    target.mAttentionTitle = finder.castView(view, R.id.title_attention, "field 'mAttentionTitle'");
    // The container is the only view here that also takes a click. Its description names both the
    // field and the method, so a lookup error reports both.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // The listener captures target, so clicks reach the holder this injector filled. A click that
    // closely follows another is ignored by the debouncing listener.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // The view variable is reassigned from here on, but the listener already attached stays with
    // the container.
    view = finder.findRequiredView(source, R.id.navi, "field 'mNavi'");
    target.mNavi = finder.castView(view, R.id.navi, "field 'mNavi'");
    view = finder.findRequiredView(source, R.id.avatar_list, "field 'mAvatarGridView'");
    target.mAvatarGridView = finder.castView(view, R.id.avatar_list, "field 'mAvatarGridView'");
    view = finder.findRequiredView(source, R.id.all_num, "field 'mAllNum'");
    target.mAllNum = finder.castView(view, R.id.all_num, "field 'mAllNum'");
    view = finder.findRequiredView(source, R.id.already_num, "field 'mAlreadyNum'");
    target.mAlreadyNum = finder.castView(view, R.id.already_num, "field 'mAlreadyNum'");
    view = finder.findRequiredView(source, R.id.tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.tag, "field 'mTag'");
  }

  /**
   * Hands the base class's fields to the parent's reset, then nulls each of the 25 fields set by
   * this class's inject, so the holder no longer references those views.
   */
  @Override
  public void reset(T target) {
    super.reset(target);

    target.mTitle = null;
    target.mDistance = null;
    target.mLocation = null;
    target.mActiveTime = null;
    target.mPrice = null;
    target.mAvatar = null;
    target.mName = null;
    target.mRankV = null;
    target.mRankStar = null;
    target.mRatingBarTalent = null;
    target.mDetail = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mAttention = null;
    target.mWriteComment = null;
    target.mRatingBar = null;
    target.mCommentCount = null;
    target.mDetailTitle = null;
    target.mAttentionTitle = null;
    target.mContainer = null;
    target.mNavi = null;
    target.mAvatarGridView = null;
    target.mAllNum = null;
    target.mAlreadyNum = null;
    target.mTag = null;
  }
}
