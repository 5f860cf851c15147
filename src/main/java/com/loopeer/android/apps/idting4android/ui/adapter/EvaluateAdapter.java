package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;

/**
 * The reviews of an expert's events (the reviews tab of the expert page): one comment row each,
 * with the reviewer's name.
 */
public class EvaluateAdapter extends RecyclerViewAdapter<Comment> {

    public EvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Comment comment, int position, RecyclerView.ViewHolder holder) {
        ((CommentViewHolder) holder).bind(comment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_comment, parent, false);
        return new CommentViewHolder(view);
    }
}
