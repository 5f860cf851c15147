/*
 * Shows the user's orders as tabbed pages. onCreate binds the views and checks for a current
 * account, sending a user without one to login and finishing. It then sets the toolbar title and
 * up arrow, gives the pager an OrderPageAdapter, and connects the sliding tabs to the pager.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.ui.adapter.OrderPageAdapter;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

public class OrderActivity extends BaseActivity {

    @InjectView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        init();

        setupToolbarCustom();
        setupHeader();
        // setupTabs runs after setupHeader, so the pager already has its adapter when it is handed
        // to the tab strip.
        setupTabs();
    }

    private void setupToolbarCustom() {
        getSupportActionBar().setTitle(R.string.label_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {
        Account account = AccountUtils.getCurrentAccount();
        // A null current account is treated as not logged in.
        if (account == null) {
            showToast(IdtingApp.getAppResources().getString(R.string.please_login));
            Navigator.startLoginActivity(this);
            finish();
        }

    }

    private void setupHeader() {
        mViewPager.setAdapter(new OrderPageAdapter(getSupportFragmentManager()));
    }

    private void setupTabs() {
        // Each tab is built from view_text_tab, with its label placed in R.id.text.
        mSlidingTab.setCustomTabView(R.layout.view_text_tab,R.id.text);
        // The indicator under the selected tab uses theme_accent_1.
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        mSlidingTab.setViewPager(mViewPager);
    }

}
