/*
 * Shows a list of products, one row each, with an image, a distance computed from the product's
 * map coordinates, a title and a price line that depends on the product type. onCreateViewHolder
 * always inflates the same row layout. bindView fills the row through ProductViewHolder.bind and
 * then sets a click listener that routes by product type. Entertainment products open their detail
 * screen by id, and all others by passing the whole product.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class ProductAdapter extends RecyclerViewAdapter<Product> {
    /**
     * Context kept for the entertainment navigation call; the other branch uses getContext from
     * the base adapter.
     */
    private Context mContext;

    public ProductAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder creates only ProductViewHolder and this
        // adapter reports no other view types.
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        productViewHolder.bind(product);
        // The listener is replaced on every bind, so a recycled row opens the product it now
        // shows. product is final so the anonymous listener can capture it.
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product.mType == Product.ProductType.ENTERTAINMENT) {
                    Navigator.startAmuseProductDetailActivity(mContext, product.id);
                } else {
                    Navigator.startProductDetailActivity(getContext(), product);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_products, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Holder for one product row. ButterKnife.inject in the constructor fills its four fields, and
     * they must be set before bind runs.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_list_product_distance)
        TextView mDistance;
        @InjectView(R.id.text_list_product_price)
        TextView mPrice;
        @InjectView(R.id.text_list_product_title)
        TextView mTitle;
        @InjectView(R.id.image_list_product)
        SimpleDraweeView mImage;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Product product) {
            ImageDisplayHelper.displayImage(mImage, product.url, 120, 90);
            // The distance text is written when a non-empty distance string comes back for the
            // coordinates, and cleared otherwise.
            if (!TextUtils.isEmpty(CustomDistanceUtils.getDistance(product.mapCoord))) {
                mDistance.setText(CustomDistanceUtils.getDistance(product.mapCoord));
            } else {
                mDistance.setText("");
            }
            // The title falls back to the product's name when title is null or empty. For example,
            // a product with title "" and name "Lake Tour" shows "Lake Tour".
            if (TextUtils.isEmpty(product.title)) {
                mTitle.setText(product.name);
            } else {
                mTitle.setText(product.title);
            }
            // Only WALK, HOTEL and TICKET show a price, and other types clear mPrice. Each format
            // string takes minPrice and is parsed as HTML.
            switch (product.mType) {
                case WALK:
                    mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.list_product_price_walk, product.minPrice)));
                    break;
                case HOTEL:
                    mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.list_product_price_hotel, product.minPrice)));
                    break;
                case TICKET:
                    mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.list_product_price_ticket, product.minPrice)));
                    break;
                default:
                    mPrice.setText("");
                    break;
            }
        }
    }
}
