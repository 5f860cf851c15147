/*
 * Lists a shop's products in rows, one ShopProductViewHolder per row, built from
 * list_item_discovery_shop_product. GeneralAdapter inflates the layout from getViewRes and passes
 * the view to onCreateViewHolder. bind fills the title, active time and formatted minimum price,
 * or hides the row when the product is null. A tap opens the amusement detail screen for
 * entertainment products and the general product detail screen for the rest.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;

public class ShopProductAdapter extends GeneralAdapter<Product, ShopProductAdapter.ShopProductViewHolder> {

    public ShopProductAdapter(@NonNull ViewGroup container) {
        super(container);
    }

    @Override
    public ShopProductViewHolder onCreateViewHolder(View view) {
        return new ShopProductViewHolder(view);
    }

    @Override
    public int getViewRes() {
        return R.layout.list_item_discovery_shop_product;
    }

    public static class ShopProductViewHolder extends GeneralAdapter.ViewHolder<Product>
            implements View.OnClickListener {

        @InjectView(R.id.product_title)
        TextView mProductTitle;

        @InjectView(R.id.product_time)
        TextView mProductTime;

        @InjectView(R.id.product_min_price)
        TextView mProductMinPrice;

        private Product mProduct;

        public ShopProductViewHolder(View itemView) {
            super(itemView);
            // Views must be injected before bind touches them. The row itself takes the click
            // listener, so a tap anywhere on it is handled.
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Product product) {
            // The product is kept even when null so that onClick reads the one bound last.
            mProduct = product;
            if (product != null) {
                itemView.setVisibility(View.VISIBLE);

                mProductTitle.setText(product.title);
                mProductTime.setText(product.activeTime);
                // minPrice fills the string resource's format placeholder, and Html.fromHtml then
                // renders any markup the resource contains.
                mProductMinPrice.setText(Html.fromHtml(IdtingApp.getAppResources()
                        .getString(R.string.discovery_product_min_price, product.minPrice)));
            } else {
                // A null product collapses the row. A GONE view takes no taps, so onClick does not
                // run with a null mProduct.
                itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The constant goes first in equals, so a product whose mType is null falls through to
            // the general detail screen instead of throwing.
            if (Product.ProductType.ENTERTAINMENT.equals(mProduct.mType))
                Navigator.startAmuseProductDetailActivity(v.getContext(), mProduct.id);
            else Navigator.startProductDetailActivity(v.getContext(), mProduct);
        }
    }
}
