/*
 * Builds one scrolling detail screen for an entertainment product from a single flat list: a
 * header row, one row per loaded comment, a shop row, then one row per product on sale.
 * setAmuseProduct and setComments each refill their own wrapper list and rebuild mData through
 * updateDatas, and getItemViewType maps positions back to row kinds purely from the comment count,
 * so the two must stay in step. Header and shop holders read the adapter's current product and
 * comment state when bound, while commodity rows read only their wrapper. setAmuseProduct has to
 * run before the header or shop row is created, since their constructors take mAmuseProduct.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.AmuseProduct;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.idting4android.ui.viewholder.BaseDetailTopHolder;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class AmuseProductAdapter
        extends RecyclerViewAdapter<AmuseProductAdapter.AmuseProductWrapper> {
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; none of them
     * equals 0, the value getItemViewType falls back to.
     */
    private final int TYPE_TOP = 1001;
    private final int TYPE_COMMENT = 1002;
    private final int TYPE_MIDDLE = 1003;
    private final int TYPE_COMMODITY = 1004;
    /**
     * Each adapter's own comments; the inner MiddleViewHolder reads them.
     */
    private List<AmuseProductWrapper> mCommentWrappers;
    /**
     * Product rows built in setAmuseProduct; they fill every position after the shop row.
     */
    private List<AmuseProductWrapper> mCommodityWrappers;
    /**
     * Flattened list handed to the base adapter in the order header, comments, shop row, products;
     * getItemCount is its size.
     */
    private List<AmuseProductWrapper> mData;
    private AmuseProduct mAmuseProduct;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Total passed to setComments; the header shows it rather than the number of comments loaded,
     * so with 5 loaded of 37 it reads 37.
     */
    private long mTotalCommentSize;

    public AmuseProductAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        mContext = context;
        mRecyclerView = recyclerView;
        mCommentWrappers = new ArrayList<>();
        mCommodityWrappers = new ArrayList<>();
        mData = new ArrayList<>();
    }

    @Override
    public void bindView(final AmuseProductWrapper amuseProductWrapper, int pos, RecyclerView.ViewHolder holder) {
        // Dispatch is by holder class, not by wrapper type: header and shop rows sit on empty
        // wrappers and bind from mAmuseProduct instead.
        if (holder instanceof AmuseProductAdapter.TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.bind(mAmuseProduct);
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.bind(amuseProductWrapper.mComment);
        } else if (holder instanceof AmuseProductAdapter.MiddleViewHolder) {
            MiddleViewHolder middleViewHolder = (MiddleViewHolder) holder;
            middleViewHolder.bind(mAmuseProduct);
            //是否显示商家评价
            if ("1".equals(mAmuseProduct.shop.isEditor)) {
                middleViewHolder.mContainer.setVisibility(View.GONE);
            } else {
                middleViewHolder.mContainer.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof AmuseProductAdapter.CommodityViewHolder) {
            CommodityViewHolder commodityViewHolder = (CommodityViewHolder) holder;
            commodityViewHolder.bind(amuseProductWrapper);
            // The listener is set anew on every bind so it captures this row's wrapper; a recycled
            // holder would otherwise open the product it showed before.
            commodityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startAmuseProductDetailActivity(getContext(), amuseProductWrapper.mProduct.id);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        LayoutInflater inflater = getLayoutInflater();
        switch (viewType) {
            case TYPE_TOP:
                view = inflater.inflate(R.layout.list_item_amuse_product_top, parent, false);
                // The context given to the adapter must be a BaseActivity for this cast;
                // mAmuseProduct is read here at creation and again on every bind.
                holder = new TopViewHolder((BaseActivity) mContext, view, mAmuseProduct);
                break;
            case TYPE_COMMENT:
                view = inflater.inflate(R.layout.list_item_amuse_comment, parent, false);
                holder = new CommentViewHolder(view);
                break;
            case TYPE_MIDDLE:
                view = inflater.inflate(R.layout.list_item_amuse_product_middle, parent, false);
                holder = new MiddleViewHolder(view, mAmuseProduct);
                break;
            case TYPE_COMMODITY:
                view = inflater.inflate(R.layout.list_item_commodity, parent, false);
                holder = new CommodityViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int pos) {
        // Positions follow the order updateDatas builds: with 3 comments, 0 is the header, 1 to 3
        // are comments, 4 is the shop row and 5 onward are products; with no comments, 1 is the
        // shop row.
        return pos == 0 ? TYPE_TOP :
                pos > 0 && pos <= mCommentWrappers.size() ? TYPE_COMMENT :
                        pos == (mCommentWrappers.size() + 1) ? TYPE_MIDDLE :
                                pos > (mCommentWrappers.size() + 1) ? TYPE_COMMODITY : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the loaded comments rather than appending; an empty list leaves only the header,
     * shop row and products.
     */
    public void setComments(long totalSize, List<Comment> comments) {
        mTotalCommentSize = totalSize;
        mCommentWrappers.clear();
        for (Comment comment : comments) {
            mCommentWrappers.add(new AmuseProductWrapper(comment));
        }
        updateDatas();
    }

    private void updateDatas() {
        mData.clear();
        // Empty wrappers occupy the header and shop positions so indices line up with
        // getItemViewType; both rows are present even with no comments or products.
        mData.add(new AmuseProductWrapper());
        mData.addAll(mCommentWrappers);
        mData.add(new AmuseProductWrapper());
        mData.addAll(mCommodityWrappers);
        // mData is created as an ArrayList in the constructor, so the raw cast holds.
        updateData((ArrayList) mData);
    }

    /**
     * Keeps the product for the header and shop rows and rebuilds the product rows from its
     * productList; a second call replaces them rather than adding.
     */
    public void setAmuseProduct(AmuseProduct amuseProduct) {
        mAmuseProduct = amuseProduct;
        mCommodityWrappers.clear();
        for (Product product : amuseProduct.productList) {
            mCommodityWrappers.add(new AmuseProductWrapper(product));
        }
        updateDatas();
    }

    /**
     * One list entry: a comment row, a product row, or, built with the no-argument constructor, a
     * header or shop row whose fields all stay null.
     */
    public static class AmuseProductWrapper {
        public enum AmuseProductWrapperType {
            COMMENT,
            COMMODITY
        }

        public AmuseProductWrapperType mType;
        public Comment mComment;
        public Product mProduct;

        AmuseProductWrapper() {
        }

        AmuseProductWrapper(Comment comment) {
            mComment = comment;
            mType = AmuseProductWrapperType.COMMENT;
        }

        AmuseProductWrapper(Product product) {
            mProduct = product;
            mType = AmuseProductWrapperType.COMMODITY;
        }
    }

    class TopViewHolder extends BaseDetailTopHolder {

        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.active_time)
        TextView mActiveTime;
        @InjectView(R.id.advance)
        TextView mAdvance;
        @InjectView(R.id.distance)
        TextView mDistance;
        @InjectView(R.id.location)
        TextView mLocation;
        @InjectView(R.id.title_detail)
        TextView mDetailTitle;
        @InjectView(R.id.detail)
        ExpandableTextView mDetail;
        @InjectView(R.id.write_comment)
        LinearLayout mWriteComment;
        @InjectView(R.id.rating_bar)
        RatingBar mRatingBar;
        @InjectView(R.id.comment_count)
        TextView mCommentCount;
        @InjectView(R.id.title_attention)
        TextView mAttentionTitle;
        @InjectView(R.id.attention)
        ExpandableTextView mAttention;
        @InjectView(R.id.navi)
        RelativeLayout mNavi;

        AmuseProduct mAmuseProduct;

        /**
         * Passes id, the fixed ENTERTAINMENT type, url, map coordinate and collection status to
         * the base header; amuseProduct must not be null since its fields are read here.
         */
        protected TopViewHolder(BaseActivity context, View view, AmuseProduct amuseProduct) {
            super(context, view, amuseProduct.id, Product.ProductType.ENTERTAINMENT,
                    amuseProduct.url, amuseProduct.mapCoord, amuseProduct.collectionStatus);
            mAmuseProduct = amuseProduct;
        }

        public void bind(AmuseProduct amuseProduct) {
            mTitle.setText(amuseProduct.title);
            mActiveTime.setText(amuseProduct.activeTime);
            // A null or empty supplement shows a fixed notice text instead.
            mAdvance.setText(TextUtils.isEmpty(amuseProduct.supplement) ?
                    "无预约提醒" : amuseProduct.supplement);
            mLocation.setText(amuseProduct.address);
            mDistance.setText(CustomDistanceUtils.getDistance(amuseProduct.mapCoord));

            //说明
            mDetail.setText(Html.fromHtml(amuseProduct.detail));
            // On expand it records the detail title's top within its parent; on collapse it
            // scrolls the header row to offset -y, so with y = 600 position 0 is placed 600 px
            // above the list's top edge. Collapsing before any expand leaves y at 0 and shows the
            // header from its top.
            mDetail.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                private int y = 0;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        y = mDetailTitle.getTop();
                    }
                    if (!isExpanded) {
                        LinearLayoutManager manager =
                                ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                        manager.scrollToPositionWithOffset(0, -y);
                    }
                }
            });

            //注意事项
            mAttention.setText(Html.fromHtml(amuseProduct.attention));
            // Same expand and collapse handling as the detail text, keyed to the attention title;
            // each listener keeps its own y.
            mAttention.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                private int y = 0;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        y = mAttentionTitle.getTop();
                    }
                    if (!isExpanded) {
                        LinearLayoutManager manager =
                                ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                        manager.scrollToPositionWithOffset(0, -y);
                    }
                }
            });
            // score must be a numeric string, since parseFloat throws on anything else, null
            // included.
            mRatingBar.setRating(Float.parseFloat(amuseProduct.score));
            // Reads the adapter's total each time the header is bound, not the number of comment
            // rows.
            mCommentCount.setText("评价(" + mTotalCommentSize + ")");
        }

        @OnClick({R.id.navi, R.id.write_comment})
        void onClick(View view) {
            // Both the navigation row and the write-comment area arrive here; the id picks the
            // action, and both use the product stored at construction.
            switch (view.getId()) {
                case R.id.write_comment:
                    Navigator.startPostEvaluationActivity(view.getContext(), mAmuseProduct.id, Product.ProductType.ENTERTAINMENT);
                    break;
                case R.id.navi:
                    LocationUtils.openBaiduNavi(view.getContext(), mAmuseProduct.mapCoord);
                    break;
            }
        }
    }

    class MiddleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.avatar)
        SimpleDraweeView mAvatar;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.rank_v)
        ImageView mRankV;
        @InjectView(R.id.rank_star)
        ImageView mRankStar;
        @InjectView(R.id.subtitle)
        TextView mSubtitle;
        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.more_comment)
        TextView mMoreComment;
        @InjectView(R.id.more_comment_container)
        LinearLayout mMoreCommentContainer;

        private AmuseProduct mAmuseProduct;

        MiddleViewHolder(View itemView, AmuseProduct amuseProduct) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mAmuseProduct = amuseProduct;
        }

        public void bind(AmuseProduct amuseProduct) {
            Shop shop = amuseProduct.shop;
            ImageDisplayHelper.displayImage(mAvatar, shop.avatar);
            mName.setText(shop.name);
            mRankV.setVisibility(View.GONE);
            // As a non-static inner class this reads the adapter's loaded comments: the
            // more-comments link shows only when at least one comment row exists.
            if (mCommentWrappers.size() > 0) {
                mMoreCommentContainer.setVisibility(View.VISIBLE);
            } else {
                mMoreCommentContainer.setVisibility(View.GONE);
            }
            // The star icon shows only for a grade of "1"; the other rank icon is hidden on every
            // bind.
            mRankStar.setVisibility("1".equals(shop.grade) ? View.VISIBLE : View.GONE);
            // This count is the shop's own total comments, unlike the product total shown in the
            // header.
            mSubtitle.setText("评价(" + shop.totalComment + ")");
        }

        @OnClick({R.id.more_comment, R.id.container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.more_comment:
                    // Builds the product info the comment screen needs from id, type and title,
                    // then opens that screen with the flag true.
                    Product product = CommentActivity.putProductInfo(mAmuseProduct.id,
                            Product.ProductType.ENTERTAINMENT, mAmuseProduct.title);
                    Navigator.startCommentActivity(view.getContext(), product, true);
                    break;
                case R.id.container:
                    // Opens the shop's page by its id; bindView hides this container for editor
                    // shops, so for them it cannot be tapped.
                    Navigator.startShopDetailActivity(view.getContext(), mAmuseProduct.shop.id);
                    break;
            }
        }
    }

    /**
     * Static, so it reads no adapter state: everything it shows comes from the wrapper's product.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.desc)
        TextView mDesc;
        @InjectView(R.id.date)
        TextView mDate;
        @InjectView(R.id.price)
        TextView mPrice;

        CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(AmuseProductWrapper amuseProductWrapper) {
            Product product = amuseProductWrapper.mProduct;
            mDesc.setText(product.title);
            mDate.setText(product.activeTime);
            // minPrice is formatted into a string resource and the result parsed as HTML, so that
            // resource may carry markup.
            mPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.shop_detail_product_min_price, product.minPrice)));
        }
    }
}
