/*
 * The page count comes from TITLES. Position 0 gets AccountLoginFragment and any other position
 * gets PhoneTrendsFragment. Titles are resolved through the application's resources rather than an
 * Activity context.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.fragment.AccountLoginFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.PhoneTrendsFragment;

/**
 * The two pages of the login screen: mobile and password, then mobile and SMS code.
 */
public class LoginPageAdapter extends FragmentPagerAdapter {

    /**
     * Order must match getItem: the account title first, the phone title second.
     */
    private static final int[] TITLES = {R.string.login_tab_account, R.string.login_tab_phone};

    public LoginPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already in the
        // manager, so a fresh instance each call is expected.
        return position == 0 ? AccountLoginFragment.newInstance() : PhoneTrendsFragment.newInstance();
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
