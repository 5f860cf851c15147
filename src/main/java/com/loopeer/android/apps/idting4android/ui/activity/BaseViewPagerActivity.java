/*
 * Inflates a shared layout that holds a ViewPager and a SlidingTabLayout, asks the subclass for
 * the pager adapter, and binds the tabs to the pager with a custom text tab and the accent color
 * as the indicator.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

/**
 * A screen of pages under a toolbar and a row of tabs; the subclass gives the pages.
 */
public abstract class BaseViewPagerActivity extends BaseActivity {

    protected ViewPager mViewPager;
    protected SlidingTabLayout mSlidingTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_view_pager);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mSlidingTab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        // onCreatePagerAdapter runs inside onCreate, so any state it reads has to be set before
        // super.onCreate, as ProductsActivity does with its tag id.
        mViewPager.setAdapter(onCreatePagerAdapter());
        mSlidingTab.setCustomTabView(R.layout.view_text_tab, R.id.text);
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        // Bound last, once the pager has its adapter and the tab style is set.
        mSlidingTab.setViewPager(mViewPager);
    }

    protected abstract PagerAdapter onCreatePagerAdapter();
}
