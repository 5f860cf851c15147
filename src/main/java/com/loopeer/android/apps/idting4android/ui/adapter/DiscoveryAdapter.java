/*
 * Displays a mixed discovery feed of shops, events and products in a RecyclerView. getItemViewType
 * returns the ordinal of each item's showType. That ordinal indexes ITEM_LAYOUT_RESES to inflate
 * the row and picks the matching holder in onCreateViewHolder. bindView then passes the item to
 * the holder's bind, where each subclass fills its own views after BaseViewHolder fills the shared
 * ones. Each holder keeps the bound item so its click handler can open the matching detail screen
 * through Navigator.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.DiscoveryItem;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;

public class DiscoveryAdapter extends RecyclerViewAdapter<DiscoveryItem> {
    /**
     * The array index is the view type: entries 0, 1 and 2 must stay aligned with the showType
     * ordinals and with the cases in onCreateViewHolder.
     */
    public static final int[] ITEM_LAYOUT_RESES = new int[]{
            R.layout.list_item_discovery_shop,
            R.layout.list_item_discovery_event,
            R.layout.list_item_discovery_product,
    };

    /**
     * Reuses the product row and click wiring, but adds a time range and drives the price switcher
     * between the price text and a free image.
     */
    public static class EventViewHolder extends ProductViewHolder {
        @InjectView(R.id.text_list_product_time)
        TextView mTextListProductTime;

        public EventViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DiscoveryItem discoveryItem) {
            super.bind(discoveryItem);
            // A null or "0" minPrice means free. The switcher is advanced only when its current
            // child is the price text, so a recycled holder already showing the free image is left
            // as it is.
            if (discoveryItem.minPrice == null || discoveryItem.minPrice.equals("0")) {
                if (mSwitcherListProductPrice.getCurrentView().equals(mTextListProductPrice))
                    mSwitcherListProductPrice.showNext();
            } else {
                if (mSwitcherListProductPrice.getCurrentView().equals(mImageListProductPriceFree))
                    mSwitcherListProductPrice.showNext();
                // Otherwise the switcher is moved off the free image and the price is shown as a
                // starting price; for example, minPrice "50" gives "￥50起".
                mTextListProductPrice.setText("￥" + discoveryItem.minPrice + "起");
            }
            mTextListProductTime.setText(discoveryItem.startTime + "至" + discoveryItem.endTime);
        }

        /**
         * Overrides the product click that ProductViewHolder's constructor already registered on
         * the row, so event rows open the event detail screen by id.
         */
        @Override
        public void onClick(View v) {
            Navigator.startEventDetailActivity(getContext(), mDiscoveryItem.id);
        }
    }

    public static class ProductViewHolder extends BaseViewHolder implements View.OnClickListener {
        @InjectView(R.id.image_list_product)
        SimpleDraweeView mImageListProduct;
        @InjectView(R.id.text_list_product_price)
        TextView mTextListProductPrice;
        @InjectView(R.id.image_list_product_price_free)
        ImageView mImageListProductPriceFree;
        @InjectView(R.id.switcher_list_product_price)
        ViewSwitcher mSwitcherListProductPrice;

        /**
         * The holder registers itself as the row's click listener; subclasses change the target by
         * overriding onClick.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(DiscoveryItem discoveryItem) {
            super.bind(discoveryItem);
            // Only the first url is shown; when Collections.isEmpty reports the url list empty,
            // null is passed on to parseUriOrNull.
            String url = Collections.isEmpty(discoveryItem.url) ? null : discoveryItem.url.get(0);
            mImageListProduct.setImageURI(UriUtil.parseUriOrNull(url));

            // Rows whose showType is PRODUCT hide the price switcher with INVISIBLE, which still
            // keeps its space in the layout.
            if (DiscoveryItem.ShowType.PRODUCT.equals(discoveryItem.showType)) {
                mSwitcherListProductPrice.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            // Entertainment products open their own detail screen by id; every other type gets a
            // Product carrying only id and type.
            if (Product.ProductType.ENTERTAINMENT.equals(mDiscoveryItem.productType)) {
                Navigator.startAmuseProductDetailActivity(getContext(), mDiscoveryItem.id);
            } else {
                Product product = new Product();
                product.id = mDiscoveryItem.id;
                product.mType = mDiscoveryItem.productType;
                Navigator.startProductDetailActivity(getContext(), product);
            }
        }
    }

    public static class ShopViewHolder extends BaseViewHolder {

        @InjectView(R.id.discovery_shop_cover)
        SimpleDraweeView mDiscoveryShopCover;
        @InjectView(R.id.discovery_shop_collection)
        TextView mDiscoveryShopCollection;
        @InjectView(R.id.discovery_shop_comment)
        TextView mDiscoveryShopComment;
        @InjectView(R.id.discovery_shop_price)
        TextView mDiscoveryShopPrice;
        @InjectView(R.id.discovery_shop_products_container)
        LinearLayout mDiscoveryShopProductsContainer;

        // Views are injected by the super constructor before this initializer runs
        private ShopProductAdapter mAdapter = new ShopProductAdapter(mDiscoveryShopProductsContainer);

        public ShopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the shop logo, counts and minimum price, then hands productList to mAdapter, which
         * was built over the products container.
         */
        @Override
        public void bind(DiscoveryItem discoveryItem) {
            super.bind(discoveryItem);
            Context context = itemView.getContext();
            mDiscoveryShopCover.setImageURI(UriUtil.parseUriOrNull(discoveryItem.logo));
            mDiscoveryShopCollection.setText(discoveryItem.collectionNum);
            mDiscoveryShopComment.setText(discoveryItem.commentNum);
            mDiscoveryShopPrice.setText(context.getString(R.string.discovery_shop_min_price, discoveryItem.minPrice));

            mAdapter.updateData(discoveryItem.productList);
        }

        /**
         * Invoked through the injector for clicks on either the info container or the cover.
         */
        @OnClick({R.id.discovery_shop_info_container, R.id.discovery_shop_cover})
        void openShopDetail() {
            Navigator.startShopDetailActivity(getContext(), mDiscoveryItem.id);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_list_product_avatar)
        SimpleDraweeView mImageListProductAvatar;
        @InjectView(R.id.image_list_product_rank_offical)
        ImageView mImageListProductRankOffical;
        @InjectView(R.id.text_list_product_avatar_name)
        TextView mTextListProductAvatarName;
        @InjectView(R.id.image_list_product_rank_v)
        ImageView mImageListProductRankV;
        @InjectView(R.id.image_list_product_rank_star)
        ImageView mImageListProductRankStar;
        @InjectView(R.id.text_list_product_tag)
        TextView mTextListProductTag;
        @InjectView(R.id.text_list_product_location)
        TextView mTextListProductLocation;
        @InjectView(R.id.text_list_product_distance)
        TextView mTextListProductDistance;

        /**
         * Set by bind and read by the subclasses' click handlers, so a click uses whichever item
         * the recycled holder was last bound to.
         */
        protected DiscoveryItem mDiscoveryItem;

        /**
         * ButterKnife.inject looks up the injector for the runtime class of this holder, so this
         * one call binds both the shared fields and the subclass fields before subclass
         * constructors continue.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(DiscoveryItem discoveryItem) {
            mDiscoveryItem = discoveryItem;

            mImageListProductAvatar.setImageURI(discoveryItem.avatarUri());
            // Each badge is shown only when its flag is the string "1"; a null admin or user, or
            // any other value, hides it with GONE so it takes no space.
            mImageListProductRankOffical.setVisibility(
                    discoveryItem.admin != null && "1".equals(discoveryItem.admin.grade) ? View.VISIBLE : View.GONE);

            mTextListProductAvatarName.setText(discoveryItem.title());

            mImageListProductRankV.setVisibility("1".equals(discoveryItem.grade) ? View.VISIBLE : View.GONE);

            mImageListProductRankStar.setVisibility(
                    discoveryItem.user != null && "1".equals(discoveryItem.user.master) ? View.VISIBLE : View.GONE);

            mTextListProductTag.setText(discoveryItem.subject);
            mTextListProductLocation.setText(discoveryItem.address);

            // When getDistance returns null, the distance text is cleared.
            String distance = CustomDistanceUtils.getDistance(discoveryItem.mapCoord);
            if (distance != null) {
                mTextListProductDistance.setText(">" + distance);
            } else {
                mTextListProductDistance.setText("");
            }
        }

        public Context getContext() {
            return itemView.getContext();
        }
    }

    public DiscoveryAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(DiscoveryItem data, int position, RecyclerView.ViewHolder holder) {
        ((BaseViewHolder) holder).bind(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The array lookup runs before the switch, so a view type outside 0 to 2 fails on the
        // index rather than at the AssertionError.
        View view = getLayoutInflater().inflate(ITEM_LAYOUT_RESES[viewType], viewGroup, false);
        switch (viewType) {
            case 0:
                return new ShopViewHolder(view);
            case 1:
                return new EventViewHolder(view);
            case 2:
                return new ProductViewHolder(view);
            default:
                throw new AssertionError("there should be no such viewType #" + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose showType has ordinal 1 is inflated from the event layout and
        // bound by EventViewHolder.
        return getItem(position).showType.ordinal();
    }
}
