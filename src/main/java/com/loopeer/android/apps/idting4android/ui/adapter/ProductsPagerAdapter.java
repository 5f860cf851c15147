/*
 * Supplies four tabs, one per product type, to a ViewPager through FragmentPagerAdapter. The view
 * type given at construction decides the kind of fragment for every tab: PRODUCTS makes
 * ProductsFragment instances and any other type makes CollectionSimpleFragment instances. getItem
 * and getPageTitle use the same position order, so tab titles line up with their fragments.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.CollectionSimpleFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductsFragment;

public class ProductsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at construction. Changing the kind of fragment needs a new adapter, since
     * FragmentPagerAdapter reuses fragments it has already created for a position.
     */
    private ProductsFragment.ViewType mViewType;

    public ProductsPagerAdapter(FragmentManager fm, ProductsFragment.ViewType type) {
        super(fm);
        mViewType = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Position order is 0 ENTERTAINMENT, 1 TICKET, 2 WALK, 3 HOTEL; any other position returns
        // null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // For example, position 2 with PRODUCTS yields ProductsFragment.newInstance(WALK),
                // and with any other view type it yields
                // CollectionSimpleFragment.newInstance(WALK).
                switch (mViewType){
                    case PRODUCTS:
                        fragment = ProductsFragment.newInstance(Product.ProductType.ENTERTAINMENT);
                        break;
                    default:
                        fragment = CollectionSimpleFragment.newInstance(Product.ProductType.ENTERTAINMENT);
                        break;
                }
                break;
            case 1:
                switch (mViewType){
                    case PRODUCTS:
                        fragment = ProductsFragment.newInstance(Product.ProductType.TICKET);
                        break;
                    default:
                        fragment = CollectionSimpleFragment.newInstance(Product.ProductType.TICKET);
                        break;
                }
                break;
            case 2:
                switch (mViewType){
                    case PRODUCTS:
                        fragment = ProductsFragment.newInstance(Product.ProductType.WALK);
                        break;
                    default:
                        fragment = CollectionSimpleFragment.newInstance(Product.ProductType.WALK);
                        break;
                }
                break;
            case 3:
                switch (mViewType){
                    case PRODUCTS:
                        fragment = ProductsFragment.newInstance(Product.ProductType.HOTEL);
                        break;
                    default:
                        fragment = CollectionSimpleFragment.newInstance(Product.ProductType.HOTEL);
                        break;
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the four cases in getItem and getPageTitle; a larger count would hand the
        // pager null fragments and titles.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                // Titles come from the application-wide resources, so no context is needed here.
                title = IdtingApp.getAppResources().getString(R.string.products_tab_entertainment);
                break;
            case 1:
                title = IdtingApp.getAppResources().getString(R.string.products_tab_ticket);
                break;
            case 2:
                title = IdtingApp.getAppResources().getString(R.string.products_tab_walk);
                break;
            case 3:
                title = IdtingApp.getAppResources().getString(R.string.products_tab_hotel);
                break;
        }
        return title;
    }
}
