/*
 * Binds the comment title row holder's commentTitle TextView to the required view with id
 * comment_title under source, and clears that field again on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class CommentAdapter$CommentTitleVH$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.CommentAdapter.CommentTitleVH> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.comment_title, "field 'commentTitle'");
  }

  /**
   * Sets the field back to null so the holder no longer references the bound view.
   */
  @Override public void reset(T target) {
    target.commentTitle = null;
  }
}
