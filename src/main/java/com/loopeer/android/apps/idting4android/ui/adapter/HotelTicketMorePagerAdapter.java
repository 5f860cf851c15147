/*
 * Serves two fixed pages built from the same Product. Page 0 shows the introduction and page 1
 * shows the traffic view. The title of page 0 depends on whether the product is a hotel. Positions
 * outside 0–1 yield a null fragment and null title, but getCount limits the pager to these two.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailMoreFragmentSimple;

/**
 * The "more" tabs of a hotel or ticket: its introduction (hotel intro or ticket recommendation)
 * and how to get there (hotel traffic or ticket route).
 */
public class HotelTicketMorePagerAdapter extends FragmentPagerAdapter {
    private Product mProduct;

    public HotelTicketMorePagerAdapter(FragmentManager fm, Product product) {
        super(fm);
        mProduct = product;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position not handled below.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.WAY_DES, mProduct);
                break;
            case 1:
                fragment = ProductDetailMoreFragmentSimple.newInstance(ProductDetailMoreFragmentSimple.WalkMoreType.TRAFFIC, mProduct);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                // Any type other than HOTEL, not only tickets, gets the ticket introduction title.
                title = IdtingApp.getAppResources().getString(mProduct.mType == Product.ProductType.HOTEL
                        ? R.string.hotel_tab_intro : R.string.ticket_tab_intro);
                break;
            case 1:
                title = IdtingApp.getAppResources().getString(R.string.walk_tab_traffic);
                break;
        }
        return title;
    }
}
