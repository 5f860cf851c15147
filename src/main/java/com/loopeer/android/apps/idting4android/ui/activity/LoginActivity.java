/*
 * Shows the login pages in a BaseViewPagerActivity, supplied by a LoginPageAdapter built on the
 * support fragment manager. setHomeAsFinish(true) is called after the base onCreate.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.loopeer.android.apps.idting4android.ui.adapter.LoginPageAdapter;

public class LoginActivity extends BaseViewPagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsFinish(true);
    }

    @Override
    protected PagerAdapter onCreatePagerAdapter() {
        return new LoginPageAdapter(getSupportFragmentManager());
    }

}
