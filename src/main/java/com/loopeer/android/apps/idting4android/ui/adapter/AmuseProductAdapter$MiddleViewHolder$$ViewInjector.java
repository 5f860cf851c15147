/*
 * Looks up the shop row's views by id in the source, casts each into the matching MiddleViewHolder
 * field, and wires two of them to the holder's onClick; reset nulls every field so the holder no
 * longer holds its views. The holder's constructor runs inject, and onClick tells the two
 * clickable views apart by their id.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class AmuseProductAdapter$MiddleViewHolder$$ViewInjector<T extends AmuseProductAdapter.MiddleViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rank_v, "field 'mRankV'");
    target.mRankV = finder.castView(view, R.id.rank_v, "field 'mRankV'");
    view = finder.findRequiredView(source, R.id.rank_star, "field 'mRankStar'");
    target.mRankStar = finder.castView(view, R.id.rank_star, "field 'mRankStar'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'mSubtitle'");
    target.mSubtitle = finder.castView(view, R.id.subtitle, "field 'mSubtitle'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // The whole shop container and the more-comments link share target.onClick; the debouncing
    // listener drops a click that arrives before the previous one has been handled, so a quick
    // double tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment' and method 'onClick'");
    target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_comment_container, "field 'mMoreCommentContainer'");
    target.mMoreCommentContainer = finder.castView(view, R.id.more_comment_container, "field 'mMoreCommentContainer'");
  }

  /**
   * Only the holder's references are dropped here; the click listeners set in inject stay attached
   * to the views.
   */
  @Override public void reset(T target) {
    target.mAvatar = null;
    target.mName = null;
    target.mRankV = null;
    target.mRankStar = null;
    target.mSubtitle = null;
    target.mContainer = null;
    target.mMoreComment = null;
    target.mMoreCommentContainer = null;
  }
}
