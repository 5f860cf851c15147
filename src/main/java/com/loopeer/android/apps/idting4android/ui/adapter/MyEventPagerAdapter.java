/*
 * Makes one tab per MyEvent.Type constant, in declaration order: page i gets a MyEventFragment for
 * values()[i] and its title from Type.TITLES[i].
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.ui.fragment.MyEventFragment;

public class MyEventPagerAdapter extends FragmentPagerAdapter {
    public MyEventPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MyEventFragment.newInstance(
                MyEvent.Type.values()[position]
        );
    }

    @Override
    public int getCount() {
        return MyEvent.Type.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TITLES is indexed by the same position as the Type constants, so it needs at least as
        // many entries or the lookup goes out of bounds.
        return MyEvent.Type.TITLES[position];
    }
}
