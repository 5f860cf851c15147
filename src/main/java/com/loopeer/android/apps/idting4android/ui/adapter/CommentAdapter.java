/*
 * Shows comments in a RecyclerView in one of two modes fixed at construction. In a product's
 * comment list, row 0 is a title row with the product name. In the user's own list, each row is a
 * comment. getItemViewType picks the row type from the mode and position, onCreateViewHolder
 * inflates the layout for that type, and bindView fills the holder. Only in the user's list does
 * tapping a row open the commented item's detail screen and then close the current Activity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;

public class CommentAdapter extends RecyclerViewAdapter<Comment> {

    /**
     * Distinct view-type tags compared in getItemViewType and onCreateViewHolder.
     */
    public static final int COMMENT_TITLE = 12334;
    public static final int COMMENT_CONTENT = 12335;
    public static final int COMMENT_EDIT = 12336;

    private Context mContext;
    private Product mProduct;
    /**
     * True for a product's comment list, which has a title row, the plain layout and no row
     * clicks. False for the user's own list, which uses its own layout and has clickable rows.
     */
    private boolean isProductCommentList = false;

    public CommentAdapter(Context context, Product product, boolean isProductCommentList) {
        super(context);
        this.mContext = context;
        this.mProduct = product;
        this.isProductCommentList = isProductCommentList;
    }

    @Override
    public void bindView(Comment comment, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.bind(comment, isProductCommentList);
            // Setting null in the product list also clears any listener left on a recycled holder.
            commentHolder.itemView.setOnClickListener(isProductCommentList ? null : new MyCommentListener(mContext, comment));
        } else if (holder instanceof CommentTitleVH) {
            CommentTitleVH commentTitleHolder = (CommentTitleVH) holder;
            // The title row shows mProduct.title, so mProduct must be non-null in product-list
            // mode.
            commentTitleHolder.bind(mProduct.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = getLayoutInflater();
        if (viewType == COMMENT_TITLE) {
            View view = inflater.inflate(R.layout.list_item_comment_title, parent, false);
            holder = new CommentTitleVH(view);

        } else if (viewType == COMMENT_CONTENT) {
            // Content rows use list_item_comment in the product list and list_item_comment_me
            // otherwise.
            View view = inflater.inflate(isProductCommentList ? R.layout.list_item_comment : R.layout.list_item_comment_me, parent, false);
            holder = new CommentViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (isProductCommentList) {
            // E.g. in the product list, position 0 gives COMMENT_TITLE and positions 1, 2, ...
            // give COMMENT_CONTENT.
            return position == 0 ? COMMENT_TITLE : COMMENT_CONTENT;
        } else {
            return COMMENT_CONTENT;
        }

    }

    static class CommentTitleVH extends RecyclerView.ViewHolder {

        @InjectView(R.id.comment_title) TextView commentTitle;

        public CommentTitleVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(String commentTitle) {
            this.commentTitle.setText(commentTitle);
        }
    }

    private class MyCommentListener implements View.OnClickListener {

        Context mContext;
        Comment mComment;
        Product mProduct;
        public MyCommentListener(Context context, Comment comment) {
            this.mContext = context;
            this.mComment = comment;
            // Builds a minimal Product carrying only the comment's id and type, which is all
            // onClick reads to route navigation.
            this.mProduct = new Product();
            mProduct.id = comment.id;
            mProduct.mType = comment.type;
        }

        @Override
        public void onClick(View v) {
            switch (mProduct.mType) {
                case TICKET:
                case WALK:
                case GROUP:
                case HOTEL:
                    Navigator.startProductDetailActivity(getContext(), mProduct);
                    break;
                case EVENT:
                    Navigator.startEventDetailActivity(getContext(), mProduct.id);
                    break;
                case ENTERTAINMENT:
                    Navigator.startAmuseProductDetailActivity(getContext(), mProduct.id);
                    break;
                case SHOP:
                    Navigator.startShopDetailActivity(getContext(), mProduct.id);
                    break;
                default:
                    break;
            }
            // Runs after every branch, including the default where nothing was started, and needs
            // mContext to be an Activity or the cast throws ClassCastException.
            Activity activity = (Activity)mContext;
            activity.finish();

        }
    }
}
