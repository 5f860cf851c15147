package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.loopeer.android.apps.idting4android.R;

/**
 * Two pages in one container, one shown at a time: page 0 is added by initData, page 1 is built
 * by getItem on the first switch. switchView slides between them (the new page in from below when
 * going to page 1, from above when going back) and hides the other page instead of removing it.
 * The pages live in the given FragmentManager.
 */
public abstract class SwitchFragmentAdapter {

    private final FragmentManager mFragmentManager;
    private final ViewGroup mContainer;
    private final Fragment[] mFragments = new Fragment[2];
    private int mCurrentPosition;

    public SwitchFragmentAdapter(FragmentManager fm, ViewGroup container) {
        mFragmentManager = fm;
        mContainer = container;
    }

    public abstract Fragment getItem(int position);

    protected void initData() {
        mCurrentPosition = 0;
        mFragments[0] = getItem(0);
        mFragmentManager.beginTransaction()
                .add(mContainer.getId(), mFragments[0], makeFragmentName(0))
                .commit();
    }

    public void switchView(FrameLayout container) {
        int next = mCurrentPosition == 0 ? 1 : 0;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (next == 1) {
            transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top);
        } else {
            transaction.setCustomAnimations(R.anim.in_from_top, R.anim.out_to_bottom);
        }
        if (mFragments[next] == null) {
            mFragments[next] = getItem(next);
            transaction.add(container.getId(), mFragments[next], makeFragmentName(next));
        } else {
            transaction.show(mFragments[next]);
        }
        transaction.hide(mFragments[mCurrentPosition]);
        transaction.commit();
        mCurrentPosition = next;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private String makeFragmentName(int position) {
        return "switch:" + mContainer.getId() + ":" + position;
    }
}
