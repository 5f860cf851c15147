/*
 * Wires the six views of a comment row into a CommentViewHolder. Each view is the avatar, name,
 * rating bar, time, content text or photo group. Each is looked up as required by its id, cast to
 * the type of its field and stored on the target. This runs from the ButterKnife.inject call in
 * the holder's constructor, so setComment can use every field right away. reset sets all six
 * references back to null.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;

public class CommentViewHolder$$ViewInjector<T extends CommentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a required lookup finds no view with this id, it fails at once and names the field in the
    // error. It never stores null.
    view = finder.findRequiredView(source, R.id.image_comment_avatar, "field 'icon'");
    //noinspection ConstantConditions
    target.icon = finder.castView(view, R.id.image_comment_avatar, "field 'icon'");
    view = finder.findRequiredView(source, R.id.text_comment_name, "field 'name'");
    //noinspection ConstantConditions
    target.name = finder.castView(view, R.id.text_comment_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rating_bar_comment, "field 'ratingBar'");
    //noinspection ConstantConditions
    target.ratingBar = finder.castView(view, R.id.rating_bar_comment, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'time'");
    //noinspection ConstantConditions
    target.time = finder.castView(view, R.id.text_comment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text_comment_content, "field 'content'");
    //noinspection ConstantConditions
    target.content = finder.castView(view, R.id.text_comment_content, "field 'content'");
    // The image_comment view is cast to the type declared on imageGroup. A layout that puts a
    // different widget under this id fails here, not later in setComment.
    view = finder.findRequiredView(source, R.id.image_comment, "field 'imageGroup'");
    //noinspection ConstantConditions
    target.imageGroup = finder.castView(view, R.id.image_comment, "field 'imageGroup'");
  }

  /**
   * reset clears all six fields, the same set that inject assigned.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.name = null;
    target.ratingBar = null;
    target.time = null;
    target.content = null;
    target.imageGroup = null;
  }
}
