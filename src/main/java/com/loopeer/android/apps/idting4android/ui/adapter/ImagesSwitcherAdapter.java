/*
 * Serves a ViewPager with one image page per URL string kept in urls. Because getItemPosition
 * answers POSITION_NONE for every page, each notifyDataSetChanged makes the pager drop its current
 * fragments and ask getItem again.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.loopeer.android.apps.idting4android.ui.fragment.ScaleImageFragment;

import java.util.ArrayList;

/**
 * One page per URL, each shown by a ScaleImageFragment. Pages are rebuilt when setUrls runs again.
 */
public class ImagesSwitcherAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> urls = new ArrayList<>();

    public ImagesSwitcherAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setUrls(ArrayList<String> strings) {
        // The strings are copied into the adapter's own list, so later edits to the caller's list
        // do not change the pages. A null argument throws from addAll.
        urls.clear();
        urls.addAll(strings);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ScaleImageFragment.newInstance(urls.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

}
