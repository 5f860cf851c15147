/*
 * Feeds the walk product detail list on top of SwitchViewWithCommentAdapter, stacking switched
 * children top to bottom. onCreateViewHolder hands SCROLL_TIP and comment types to the base
 * adapter and inflates the walk detail layout for all others. bindView lets the base class bind
 * first, then fills the walk holder from the product's walk. It also wires the holder's buy button
 * to the hosting ProductDetailActivity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Walk;
import com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;

import java.util.ArrayList;

/**
 * Detail screen for a walk product: every non-comment row other than the scroll tip shows the walk
 * detail view.
 */
public class ProductWalkDetailAdapter extends SwitchViewWithCommentAdapter {

    public ProductWalkDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ArrayList<Product> data) {
        // Passes the data straight to the base adapter with no extra handling.
        super.setData(data);
    }

    @Override
    public SwitchType getChildSwitchType() {
        return SwitchType.TOP_BOTTOM;
    }

    @Override
    public void bindView(Product product, int position, RecyclerView.ViewHolder holder) {
        super.bindView(product, position, holder);
        if (holder instanceof WalkDetailViewHolder) {
            WalkDetailViewHolder productViewHolder = (WalkDetailViewHolder) holder;
            productViewHolder.bind(product);
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The context must be a ProductDetailActivity, or the cast throws ClassCastException
            // when the button is tapped; the purchase itself is left to doProductBuy.
            productViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ProductDetailActivity) getContext()).doProductBuy();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Every type that is neither SCROLL_TIP nor a comment type inflates a walk detail view.
        RecyclerView.ViewHolder itemHolder = null;
        // SCROLL_TIP is handled by the base adapter
        if (itemType != SCROLL_TIP && !isCommentItemByType(itemType)) {
            View view = getLayoutInflater().inflate(R.layout.view_product_walk_detail, parent, false);
            itemHolder = new WalkDetailViewHolder(view);
        } else {
            itemHolder = super.onCreateViewHolder(parent, itemType);
        }
        return itemHolder;
    }

    static class WalkDetailViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.images_walk)
        ProductImagePager mImagePager;
        @InjectView(R.id.text_walk_title)
        TextView mTitle;
        @InjectView(R.id.text_walk_day_time)
        TextView mDayWayTime;
        @InjectView(R.id.text_walk_day_traffic)
        TextView mDayWayTraffic;
        @InjectView(R.id.text_walk_price)
        TextView mPrice;
        @InjectView(R.id.text_walk_price_pre)
        TextView mPricePre;
        @InjectView(R.id.text_walk_content)
        TextView mContent;
        @InjectView(R.id.btn_item_buy)
        Button mButton;

        public WalkDetailViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * With a null walk nothing is set, so a recycled holder keeps the previous walk's text and
         * images.
         */
        public void bind(Product product) {
            Walk walk = product.walk;
            if (walk != null) {
                mImagePager.setData(walk.url);
                mTitle.setText(walk.title);
                // Each line fills a string resource's placeholders in order. For example, walk_day
                // takes day then night, and walk_way takes the outbound then the return traffic.
                mDayWayTime.setText(itemView.getResources().getString(R.string.walk_day,walk.day,walk.night));
                mDayWayTraffic.setText(itemView.getResources().getString(R.string.walk_way,walk.trafficGo,walk.trafficBack));
                mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.walk_price,walk.minPrice)));
                mPricePre.setText(Html.fromHtml(itemView.getResources().getString(R.string.walk_price_pre,walk.maxPrice)));
                // OR-ing in the strike-through flag keeps the other paint flags and makes repeated
                // binds harmless; the maxPrice label shows crossed out beside minPrice.
                mPricePre.setPaintFlags(mPricePre.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The feature text is itself parsed as HTML, so its markup renders in the content
                // view.
                mContent.setText(Html.fromHtml(walk.feature));
            }
        }
    }
}
