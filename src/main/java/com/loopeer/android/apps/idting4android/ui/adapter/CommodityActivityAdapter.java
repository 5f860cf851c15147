/*
 * Lists products in an over-scroll RecyclerView adapter with one of two row layouts per item.
 * Products whose mType is EVENT get a rich event card, and all other products get a compact row
 * with title, time and minimum price. getItemViewType maps each item's type to a row type, and
 * onCreateViewHolderChild inflates the layout for it. bindView fills the holder and attaches a
 * click listener that opens a detail screen chosen by the product's type.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class CommodityActivityAdapter extends OverScrollRecyclerAdapter<Product> {

    /**
     * Private row-type tags that getItemViewType returns and onCreateViewHolderChild switches on.
     */
    private final int TYPE_COMMODITY = 1001;
    private final int TYPE_ACTIVITY = 1002;

    public CommodityActivityAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof CommodityViewHolder) {
            CommodityViewHolder commodityHolder = (CommodityViewHolder) holder;
            commodityHolder.bind(product);
            // A new listener per bind captures this row's product, replacing the one left by a
            // recycled holder.
            commodityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (product.mType) {
                        case TICKET:
                        case WALK:
                        case GROUP:
                        case HOTEL:
                            // Ticket, walk, group and hotel products open the shared product
                            // detail screen with the whole Product; entertainment opens its own
                            // screen by id.
                            Navigator.startProductDetailActivity(getContext(), product);
                            break;
                        case ENTERTAINMENT:
                            Navigator.startAmuseProductDetailActivity(getContext(), product.id);
                            break;
                        // Any other type, such as SHOP, leaves the tap without effect. EVENT items
                        // reach ActivityViewHolder instead, since getItemViewType routes them
                        // there.
                        default:
                            break;
                    }
                }
            });
        } else if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder activityHolder = (ActivityViewHolder) holder;
            activityHolder.bind(product);
            activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every event card opens the event detail screen by product id.
                    Navigator.startEventDetailActivity(getContext(), product.id);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = getLayoutInflater();
        switch (viewType) {
            case TYPE_ACTIVITY:
                View activity = inflater.inflate(R.layout.list_item_home_event, parent, false);
                holder = new ActivityViewHolder(activity);
                break;
            case TYPE_COMMODITY:
            default:
                View commodity = inflater.inflate(R.layout.list_item_commodity, parent, false);
                holder = new CommodityViewHolder(commodity);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // When getItem yields null for a position, the type comes from the parent adapter rather
        // than from a product's mType.
        Product product = getItem(position);
        if (product == null) {
            return super.getItemViewType(position);
        }
        // Example: an EVENT product gives TYPE_ACTIVITY (1002); TICKET, SHOP or any other type
        // gives TYPE_COMMODITY (1001).
        switch (product.mType) {
            case EVENT:
                return TYPE_ACTIVITY;
            default:
                return TYPE_COMMODITY;
        }
    }

    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.desc) TextView mDesc;
        @InjectView(R.id.date) TextView mDate;
        @InjectView(R.id.price) TextView mPrice;

        CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Product product) {
            mDesc.setText(product.title);
            mDate.setText(product.activeTime);
            // The minimum price is formatted into a string resource, then parsed as HTML so markup
            // in that resource styles the text.
            mPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.shop_detail_product_min_price, product.minPrice)));

        }
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_list_product_avatar) SimpleDraweeView mImageListProductAvatar;
        @InjectView(R.id.image_list_product_rank_offical) ImageView mImageListProductRankOffical;
        @InjectView(R.id.text_list_product_avatar_name) TextView mTextListProductAvatarName;
        @InjectView(R.id.image_list_product_rank_v) ImageView mImageListProductRankV;
        @InjectView(R.id.image_list_product_rank_star) ImageView mImageListProductRankStar;
        @InjectView(R.id.text_list_product_tag) TextView mTextListProductTag;
        @InjectView(R.id.image_list_product) SimpleDraweeView mImageListProduct;
        @InjectView(R.id.image_list_product_full) ImageView mImageListProductFull;
        @InjectView(R.id.text_list_product_price) TextView mTextListProductPrice;
        @InjectView(R.id.image_list_product_price_free) ImageView mImageListProductPriceFree;
        @InjectView(R.id.switcher_list_product_price) ViewSwitcher mSwitcherListProductPrice;
        @InjectView(R.id.image_list_product_first_triangle) ImageView mImageListProductFirstTriangle;
        @InjectView(R.id.text_list_product_title) TextView mTextListProductTitle;
        @InjectView(R.id.text_list_product_location) TextView mTextListProductLocation;
        @InjectView(R.id.text_list_product_distance) TextView mTextListProductDistance;
        @InjectView(R.id.text_list_product_time) TextView mTextListProductTime;


        ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Product product) {
            ImageDisplayHelper.displayImage(mImageListProductAvatar, product.avatar);
            ImageDisplayHelper.displayImage(mImageListProduct, product.url);
            mTextListProductTitle.setText(product.title);
            mTextListProductAvatarName.setText(product.username);
            mTextListProductTag.setText(product.tags);
            mTextListProductLocation.setText(product.address);
            // The time row is hidden when activeTime is null or empty and shown otherwise, so a
            // recycled holder never keeps the previous row's visibility.
            mTextListProductTime.setVisibility(TextUtils.isEmpty(product.activeTime) ? View.GONE : View.VISIBLE);
            mTextListProductTime.setText(product.activeTime);
            // When the distance is empty, the view's text is cleared.
            if (!TextUtils.isEmpty(CustomDistanceUtils.getDistance(product.mapCoord))) {
                // The text is ">" followed by whatever getDistance returns for product.mapCoord;
                // getDistance runs once for the check and again here.
                mTextListProductDistance.setText(">" + CustomDistanceUtils.getDistance(product.mapCoord));
            } else {
                mTextListProductDistance.setText("");
            }
            // Uses a different price resource from the commodity row. minPrice must be non-null,
            // since the checks below call equals on it.
            mTextListProductPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.min_price_no_color, product.minPrice)));
            // The switcher keeps its shown child across recycling, so it is flipped only when it
            // shows the wrong one. With minPrice "0" and the price text showing, showNext moves on
            // to the free image. With a minPrice like "25" and the free image showing, showNext
            // moves back. Otherwise nothing changes.
            if (product.minPrice.equals("0") && mSwitcherListProductPrice.getCurrentView().getId() == R.id.text_list_product_price) {
                mSwitcherListProductPrice.showNext();
            } else if (!product.minPrice.equals("0") && mSwitcherListProductPrice.getCurrentView().getId() == R.id.image_list_product_price_free) {
                mSwitcherListProductPrice.showNext();
            }

            // Only a status of exactly "5" shows this overlay; the literal-first equals treats a
            // null status as not matching.
            mImageListProductFull.setVisibility("5".equals(product.status) ? View.VISIBLE : View.GONE);
            // The official rank badge is hidden for every product.
            mImageListProductRankOffical.setVisibility(View.GONE);
            // The star and V badges each appear only when grade or master, respectively, is
            // exactly "1".
            mImageListProductRankStar.setVisibility("1".equals(product.grade) ? View.VISIBLE : View.GONE);
            mImageListProductRankV.setVisibility("1".equals(product.master) ? View.VISIBLE : View.GONE);
        }
    }
}
