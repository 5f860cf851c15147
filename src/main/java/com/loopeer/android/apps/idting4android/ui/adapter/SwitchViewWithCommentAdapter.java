/*
 * Extends the switchable product list so it can end with a comment section: a header row with
 * count and rating, then one row per comment. setData appends these rows as marker Product entries
 * when a comment wrapper has been set. getItemViewType recognises the markers and returns layout
 * ids as view types, onCreateViewHolder turns those back into the matching holder, and bindView
 * fills it. setCommentWrapper must come before setData, because it only redraws and does not
 * rebuild the data. Subclasses choose the switch type through getChildSwitchType.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CommentWrapper;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;

import java.util.ArrayList;

public abstract class SwitchViewWithCommentAdapter extends SwitchViewAdapter<Product>{
    private CommentWrapper commentWrapper;

    public SwitchViewWithCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public SwitchType getSwitchType() {
        return getChildSwitchType();
    }

    @Override
    public void setData(ArrayList<Product> data) {
        // The rows are appended to the list passed in, not to a copy, so calling setData again
        // with that same list appends another header and another set of comment rows. Without a
        // wrapper the list goes on unchanged.
        if (commentWrapper != null) {
            data.add(new Product(Product.ProductCommentWrapperType.COMMENT_WRAPPER_HEADER, commentWrapper, null));

            // The loop test rechecks commentList for null on every pass, so a null list gives a
            // header with no comment rows. Example: three comments yield one header plus three
            // rows after the products.
            for(int i = 0; commensNotEmpty() && i < commentWrapper.commentList.size(); i++) {
                data.add(new Product(Product.ProductCommentWrapperType.COMMENT_WRAPPER, null, commentWrapper.commentList.get(i)));
            }
        }

        super.setData(data);
    }

    /**
     * True when the wrapper and its comment list both exist; it says nothing about the list's
     * size.
     */
    private boolean commensNotEmpty() {
        return commentWrapper != null && commentWrapper.commentList != null;
    }

    /**
     * Stores the wrapper for the next setData and redraws the current rows; the current data gains
     * no comment rows here.
     */
    public void setCommentWrapper(CommentWrapper commentWrapper) {
        this.commentWrapper = commentWrapper;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder viewHolder) {
        super.bindView(product,position,viewHolder);
        if (viewHolder instanceof CommentViewHeaderViewHolder) {
            CommentViewHeaderViewHolder headerViewHolder = (CommentViewHeaderViewHolder) viewHolder;
            headerViewHolder.bind(product.commentWrapper);
            // The listeners are set again on every bind, replacing those left on a recycled
            // holder, so each click uses the product bound last.
            headerViewHolder.mBtnComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startCommentActivity(getContext(), product.commentWrapper.alterProduct, true);
                }
            });
            headerViewHolder.mBtnCommentWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startPostEvaluationActivity(getContext(),product.commentWrapper.alterProduct.id,product.commentWrapper.alterProduct.mType);
                }
            });
        }

        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
            commentViewHolder.bind(product.comment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getLayoutInflater();
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.list_item_comment) {
            View view = inflater.inflate(R.layout.list_item_comment, parent, false);
            holder = new CommentViewHolder(view);
        } else if (viewType == R.layout.view_product_comment_header) {
            View view = inflater.inflate(R.layout.view_product_comment_header, parent, false);
            holder = new CommentViewHeaderViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent,viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
         return isNormalCommentWrapper(position) ? R.layout.list_item_comment :
                isNormalCommentWrapperHeader(position) ? R.layout.view_product_comment_header: super.getItemViewType(position);
    }

    /**
     * A null item or a null marker means an ordinary product row.
     */
    private boolean isNormalCommentWrapperHeader(int position) {
        return getItem(position) != null && getItem(position).commentWrapperType != null && getItem(position).commentWrapperType ==
                Product.ProductCommentWrapperType.COMMENT_WRAPPER_HEADER;
    }

    private boolean isNormalCommentWrapper(int position) {
        return getItem(position) != null && getItem(position).commentWrapperType != null && getItem(position).commentWrapperType ==
                Product.ProductCommentWrapperType.COMMENT_WRAPPER;
    }

    /**
     * True for either kind of comment row at this position; isCommentItemByType answers the same
     * question from a view type.
     */
    protected boolean isCommentItemByItem(int position){
        return isNormalCommentWrapperHeader(position) || isNormalCommentWrapper(position);
    }
    protected boolean isCommentItemByType(int type){
        return isNormalCommentWrapperHeaderType(type) || isNormalCommentWrapperType(type);
    }

    private boolean isNormalCommentWrapperHeaderType(int type) {
        return type ==
                R.layout.view_product_comment_header;
    }

    private boolean isNormalCommentWrapperType(int type) {
        return type ==
                R.layout.list_item_comment;
    }

    /**
     * Supplies the value that getSwitchType returns unchanged.
     */
    public abstract SwitchType getChildSwitchType();

    /**
     * Header row holder. ButterKnife.inject fills its fields in the constructor, so they are set
     * before bind runs.
     */
    static class CommentViewHeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_comment_num)
        TextView text;

        @InjectView(R.id.rating_bar_comment)
        RatingBar rating;

        @InjectView(R.id.btn_comments)
        RelativeLayout mBtnComment;

        @InjectView(R.id.btn_comment_write)
        FrameLayout mBtnCommentWrite;


        public CommentViewHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }

        public void bind(CommentWrapper commentWrapper) {
            // totalSize is formatted into the comment_num string, which is then parsed as HTML, so
            // the resource may carry markup around the number.
            text.setText(Html.fromHtml(itemView.getResources().getString(R.string.comment_num,commentWrapper.totalSize)));
            // An empty score shows zero stars. Any other text must parse as a float or
            // Float.valueOf throws; for example "4.5" shows four and a half stars.
            rating.setRating(commentWrapper.score.isEmpty() ? 0 : Float.valueOf(commentWrapper.score));
        }

    }
}
