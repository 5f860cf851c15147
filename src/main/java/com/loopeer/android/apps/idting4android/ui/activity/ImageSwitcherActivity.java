/*
 * Pages through a list of image URLs passed in the Intent, opening at a chosen index. onCreate
 * reads the extras and attaches an ImagesSwitcherAdapter built on the support fragment manager. It
 * then hands the adapter the URLs and jumps to the start page.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.adapter.ImagesSwitcherAdapter;
import com.loopeer.android.apps.idting4android.ui.widget.MutipleTouchViewPager;

import java.util.ArrayList;

public class ImageSwitcherActivity extends BaseActivity {

    @InjectView(R.id.view_pager)
    MutipleTouchViewPager pager;
    private ImagesSwitcherAdapter mAdapter;
    private ArrayList<String> urls;
    private int urlPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_switcher);
        parseIntent();
        setUpView();
        setData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        this.urls = intent.getStringArrayListExtra("image_url");
        // Without image_position, the pager opens at the first page.
        this.urlPosition = intent.getIntExtra("image_position", 0);
    }

    private void setUpView() {
        mAdapter = new ImagesSwitcherAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
    }

    private void setData() {
        mAdapter.setUrls(urls);
        // This runs after setUrls so the pager already has pages to move to.
        pager.setCurrentItem(urlPosition);
    }
}
