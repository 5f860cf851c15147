/*
 * Shows the collection screen as pages of products in a pager built in COLLECTION mode, with a
 * sliding tab strip linked to that pager. The tab strip uses a custom text tab layout and the
 * theme accent colour for its indicator.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductsPagerAdapter;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

public class CollectionFragment extends BaseFragment {
    @InjectView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are injected in onViewCreated, using the view just returned from onCreateView.
        ButterKnife.inject(this, view);

        setupHeader();
        // The adapter is set on the pager before the tab strip is attached to it.
        setupTabs();
    }

    private void setupHeader() {
        // The child fragment manager keeps the pager's page fragments nested inside this fragment.
        mViewPager.setAdapter(new ProductsPagerAdapter(getChildFragmentManager(), ProductsFragment.ViewType.COLLECTION));
    }

    private void setupTabs() {
        mSlidingTab.setCustomTabView(R.layout.view_text_tab, R.id.text);
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        mSlidingTab.setViewPager(mViewPager);
    }

}
