/*
 * Shows the user's events in a pager whose pages come from MyEventPagerAdapter. An optional
 * MyEvent.Type under "extra_my_event_type" picks the starting page by its enum position; for
 * example, the second constant opens page index 1. Without the extra, the pager stays on its
 * default page.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.ui.adapter.MyEventPagerAdapter;

public class MyEventActivity extends BaseViewPagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyEvent.Type type = (MyEvent.Type) getIntent().getSerializableExtra("extra_my_event_type");
        if(type != null) {
            // This relies on the order of the MyEvent.Type constants matching the order of the
            // pages.
            mViewPager.setCurrentItem(type.ordinal());
        }
    }

    @Override
    protected PagerAdapter onCreatePagerAdapter() {
        return new MyEventPagerAdapter(getSupportFragmentManager());
    }
}
