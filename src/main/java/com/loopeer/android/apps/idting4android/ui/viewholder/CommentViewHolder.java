/*
 * Shows one comment in a list row. The constructor binds the row's views. Both bind overloads pass
 * through to setComment, which fills the avatar, the name line, the rating, the time, the comment
 * text and the photo group from one Comment. A flag chooses whether the name line shows the
 * commenter's username or the comment's title. Each call overwrites every field, so a recycled row
 * keeps nothing from the comment it showed before.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_comment_avatar)
    SimpleDraweeView icon;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_comment_name)
    TextView name;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.rating_bar_comment)
    RatingBar ratingBar;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_comment_time)
    TextView time;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_comment_content)
    TextView content;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_comment)
    PhotoGroupView imageGroup;

    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * The one-argument form acts as if this were a product's comment list, so the name line shows
     * the username.
     */
    public void bind(Comment comment) {
        setComment(comment, true);
    }

    public void bind(Comment comment, boolean isProductCommentList) {
        setComment(comment, isProductCommentList);
    }

    void setComment(Comment comment, boolean isProductCommentList) {
        ImageDisplayHelper.displayImage(icon, comment.avatar);
        // true shows the commenter's username and false shows the comment title. The text view is
        // the same in both cases.
        name.setText(isProductCommentList ? comment.username : comment.title);
        ratingBar.setRating(comment.score);
        time.setText(comment.createTime);
        content.setText(comment.comment);
        // Null or empty pics hide the group with GONE, so it takes no space. One or more pictures
        // make it visible again, which undoes an earlier hide on a recycled row.
        imageGroup.setVisibility(comment.pics == null || comment.pics.isEmpty() ? View.GONE : View.VISIBLE);
        // setPhotos is called with the same list even when the group was just hidden, so null and
        // empty lists reach it as well.
        imageGroup.setPhotos(comment.pics);
    }
}
