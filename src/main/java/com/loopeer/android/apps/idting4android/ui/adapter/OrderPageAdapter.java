/*
 * Each position becomes an OrderFragment for the OrderUsageState at that ordinal. The tab count
 * and titles come from TITLES, so the enum's first two constants must line up with TITLES: unused
 * first, used second.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.fragment.OrderFragment;

/**
 * The two tabs of My orders: orders still to be used, then used ones.
 */
public class OrderPageAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.order_tab_unused, R.string.order_tab_used};

    public OrderPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // values()[position] ties page order to enum declaration order; the enum needs at least as
        // many constants as TITLES.
        return OrderFragment.newInstance(OrderFragment.OrderUsageState.values()[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return IdtingApp.getAppResources().getString(TITLES[position]);
    }
}
