/*
 * Supplies a two-page pager for one shop: an introduction page and a products-or-activities page.
 * getItem creates each page fragment once, passing it the shop and the scroll listener, and
 * records it by position in holders, which callers read through getSlidingTabHolders.
 * setUpListener must run before the pager first asks for pages, since a fragment already built
 * keeps the listener it was given.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.fragment.BaseFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.CommodityActivityFragment;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;

public class ShopDetailPageAdapter extends FragmentPagerAdapter {

    /**
     * Resolved once at construction; its length of two is the page count.
     */
    private String[] mTitles =  {
            IdtingApp.getAppResources().getString(R.string.introduce),
            IdtingApp.getAppResources().getString(R.string.product_or_activity)
    };

    private Shop mShop;
    private ShopIntroFragment mShopIntroFragment;
    private CommodityActivityFragment mActivityFragment;
    private SparseArrayCompat<SlidingTabHolder> holders;
    private ScrollUpListener mScrollUpListener;

    public ShopDetailPageAdapter(FragmentManager fm, Shop shop) {
        super(fm);
        mShop = shop;
        holders = new SparseArrayCompat<>();
    }

    public void setUpListener(ScrollUpListener scrollUpListener) {
        mScrollUpListener = scrollUpListener;
    }

    public SparseArrayCompat<SlidingTabHolder> getSlidingTabHolders() {
        return holders;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for positions past 1, which getCount keeps the pager from requesting.
        BaseFragment frag = null;
        switch (position) {
            case 0:
                if (mShopIntroFragment == null)
                    mShopIntroFragment = ShopIntroFragment.newInstance(mShop,mScrollUpListener);
                // holders gains a page only once the pager has requested it, so
                // getSlidingTabHolders may hold fewer than two entries before then.
                holders.put(0, mShopIntroFragment);
                frag = mShopIntroFragment;
                break;
            case 1:
                if (mActivityFragment == null)
                    mActivityFragment = CommodityActivityFragment.newInstance(mShop,mScrollUpListener);
                holders.put(1, mActivityFragment);
                frag = mActivityFragment;
                break;
        }
        return frag;
    }

    /**
     * The pages of each loaded shop get their own ids, so that a pager given a new adapter builds
     * them anew instead of showing the earlier shop's pages again.
     */
    @Override
    public long getItemId(int position) {
        // Shifting the identity hash left by one leaves the low bit for the position: a hash of 5
        // gives ids 10 and 11.
        return ((long) System.identityHashCode(mShop) << 1) + position;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        // The first tab has a fixed title; the second is formatted with the product count below.
        if(position == 0) {
            pageTitle = mTitles[0];
        } else {
            // The count leaves out the null header row that the products page's adapter puts at
            // index 0 of this same list once that page is built.
            int size = mShop.productList.size() - (mShop.productList.contains(null) ? 1 : 0);
            pageTitle = IdtingApp.getAppResources().getString(R.string.product_or_activity,size);
        }
        return pageTitle;
    }

}
