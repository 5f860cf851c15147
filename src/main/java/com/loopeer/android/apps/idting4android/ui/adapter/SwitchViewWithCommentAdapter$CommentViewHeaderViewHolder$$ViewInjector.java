/*
 * Binds the four fields of the comment header holder to views found by id under a source, and
 * clears them again. inject looks up each id with findRequiredView and casts the result to the
 * field's type. reset sets every field back to null, so inject must run before the holder's bind
 * touches these fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class SwitchViewWithCommentAdapter$CommentViewHeaderViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.SwitchViewWithCommentAdapter.CommentViewHeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted field name travels with each id, so when a view is missing or has the wrong class
   * the finder's error names the field it was filling.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_comment_num, "field 'text'");
    target.text = finder.castView(view, R.id.text_comment_num, "field 'text'");
    view = finder.findRequiredView(source, R.id.rating_bar_comment, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating_bar_comment, "field 'rating'");
    view = finder.findRequiredView(source, R.id.btn_comments, "field 'mBtnComment'");
    target.mBtnComment = finder.castView(view, R.id.btn_comments, "field 'mBtnComment'");
    view = finder.findRequiredView(source, R.id.btn_comment_write, "field 'mBtnCommentWrite'");
    target.mBtnCommentWrite = finder.castView(view, R.id.btn_comment_write, "field 'mBtnCommentWrite'");
  }

  /**
   * Drops the references to all four views so the holder no longer keeps them.
   */
  @Override public void reset(T target) {
    target.text = null;
    target.rating = null;
    target.mBtnComment = null;
    target.mBtnCommentWrite = null;
  }
}
