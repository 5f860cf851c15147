/*
 * Supplies the two pages of a product's detail view to SwitchFragmentAdapter, both built from the
 * stored product. Position 0 builds the detail fragment with bottom over-scroll, and position 1
 * builds the extra-detail fragment.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailMoreFragment;
import com.loopeer.android.apps.idting4android.ui.views.OverScrollRecyclerView;

public class ProductFragmentSwitchAdapter extends SwitchFragmentAdapter {
    private Product mProduct;

    public ProductFragmentSwitchAdapter(FragmentManager fm, ViewGroup container, Product product) {
        super(fm, container);
        mProduct = product;
        // mProduct is assigned before initData runs, so any getItem call made during it uses this
        // product.
        initData();
    }

    /**
     * Changes only the product used by later getItem calls; fragments already built keep the
     * product they were given.
     */
    public void updateProduct(Product product) {
        mProduct = product;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ProductDetailFragment.newInstance(mProduct, OverScrollRecyclerView.OverScrollType.BOTTOM);
                break;
            case 1:
                fragment = ProductDetailMoreFragment.newInstance(mProduct);
                break;
        }
        return fragment;
    }
}
