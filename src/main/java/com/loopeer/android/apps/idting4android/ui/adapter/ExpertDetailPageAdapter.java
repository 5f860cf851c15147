/*
 * Supplies the two pages of an expert's detail screen, organised events and evaluations, to a
 * ViewPager. getItem creates each fragment once with the expert id and the scroll listener and
 * keeps it in a field. It also records the fragment in holders under its position, which
 * getSlidingTabHolders exposes. Item ids combine the expert id's hash with the position.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.EvaluateFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.OrganizationEventFragment;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;

public class ExpertDetailPageAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"组织活动", "评价"};
    private OrganizationEventFragment mEventFragment;
    private EvaluateFragment mEvaluateFragment;
    private SparseArrayCompat<SlidingTabHolder> holders;
    private String mExpertId;
    private ScrollUpListener mScrollUpListener;

    public ExpertDetailPageAdapter(FragmentManager fm, String expertId) {
        super(fm);
        mExpertId = expertId;
        holders = new SparseArrayCompat<>();
    }

    /**
     * Must be called before getItem first runs for a page, because the listener is handed to a
     * fragment only when it is created.
     */
    public void setUpListener(ScrollUpListener scrollUpListener) {
        mScrollUpListener = scrollUpListener;
    }

    @Override
    public Fragment getItem(int position) {
        PagedRecyclerViewFragment fragment = null;
        switch (position) {
            case 0:
                if (mEventFragment == null) {
                    mEventFragment = OrganizationEventFragment.newInstance(mExpertId, mScrollUpListener);
                }
                // Recorded each time the page is requested. holders only ever has keys 0 and 1,
                // and only for pages already requested.
                holders.put(0, mEventFragment);
                fragment = mEventFragment;
                break;
            case 1:
                if (mEvaluateFragment == null) {
                    mEvaluateFragment = EvaluateFragment.newInstance(mExpertId, mScrollUpListener);
                }
                holders.put(1, mEvaluateFragment);
                fragment = mEvaluateFragment;
                break;
        }
        return fragment;
    }


    public SparseArrayCompat<SlidingTabHolder> getSlidingTabHolders() {
        return holders;
    }

    /**
     * The pages of another expert get other ids, so that a pager given a new adapter builds them
     * anew instead of showing the earlier expert's pages again.
     */
    @Override
    public long getItemId(int position) {
        // Shifting the hash left one bit leaves the low bit free for the position, 0 or 1: a hash
        // of 5 gives ids 10 and 11. A null id is hashed as the string "null".
        return ((long) String.valueOf(mExpertId).hashCode() << 1) + position;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
