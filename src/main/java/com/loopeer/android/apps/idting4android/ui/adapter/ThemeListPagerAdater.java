/*
 * Feeds a view pager one fragment per theme. The page count, each page's fragment and each tab
 * title all come from the same theme list, indexed by position.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.fragment.ThemeListFragment;

import java.util.List;

public class ThemeListPagerAdater extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list change what getCount and
     * getItem see.
     */
    private List<Theme> mThemes;

    public ThemeListPagerAdater(FragmentManager fm,List<Theme> data) {
        super(fm);
        mThemes = data;
    }

    @Override
    public Fragment getItem(int position) {
        return ThemeListFragment.newInstance(mThemes.get(position));
    }

    @Override
    public int getCount() {
        return mThemes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mThemes.get(position).name;
    }
}
