package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;

import java.util.List;

/**
 * A list of comments that does not scroll by itself (it sits in a ScrollView): one
 * list_item_comment row per comment, bound by CommentViewHolder. setData replaces the rows.
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(Context context, List<Comment> comments) {
        removeAllViews();
        if (comments == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Comment comment : comments) {
            View view = inflater.inflate(R.layout.list_item_comment, this, false);
            new CommentViewHolder(view).bind(comment);
            addView(view);
        }
    }
}
