/*
 * Supplies a fixed four-tab pager for one product. Positions 0 to 3 map to price, route, traffic
 * and rule pages, each a ProductDetailMoreFragmentSimple built from the same product with a
 * different WalkMoreType. getItem and getPageTitle use the same position order and getCount fixes
 * the total at four, so adding a tab means changing all three together.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailMoreFragmentSimple;

public class WalkGroupMorePagerAdapter extends FragmentPagerAdapter {
    private Product mProduct;

    public WalkGroupMorePagerAdapter(FragmentManager fm, Product product) {
        super(fm);
        mProduct = product;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 leave the fragment null; the pager asks only for positions
        // below getCount.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.PRICE_DES, mProduct);
                break;
            case 1:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.WAY_DES, mProduct);
                break;
            case 2:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.TRAFFIC, mProduct);
                break;
            case 3:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.RULE, mProduct);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 give a null title.
        String title = null;
        switch (position) {
            case 0:
                // Titles come from the application's resources rather than from a context, so no
                // fragment or activity is needed here.
                title = IdtingApp.getAppResources().getString(R.string.walk_tab_price_des);
                break;
            case 1:
                title = IdtingApp.getAppResources().getString(R.string.walk_tab_way_des);
                break;
            case 2:
                title = IdtingApp.getAppResources().getString(R.string.walk_tab_traffic);
                break;
            case 3:
                title = IdtingApp.getAppResources().getString(R.string.walk_tab_rule);
                break;
        }
        return title;
    }
}
