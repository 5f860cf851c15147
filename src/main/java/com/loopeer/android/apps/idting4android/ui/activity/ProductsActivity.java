package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.loopeer.android.apps.idting4android.ui.adapter.ProductsPagerAdapter;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductsFragment;

import java.util.List;

/**
 * The products of one theme in four tabs (entertainment, ticket, walk, hotel), titled with the
 * theme name. The tabs read the theme's tag id from here. Results (the filter screen's 2007) go
 * to every tab, and each tab takes only the filter of its own type.
 */
public class ProductsActivity extends BaseViewPagerActivity {

    private String mTagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTagId = getIntent().getStringExtra("extra_tag_id");
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("extra_name"));
    }

    @Override
    protected PagerAdapter onCreatePagerAdapter() {
        return new ProductsPagerAdapter(getSupportFragmentManager(), ProductsFragment.ViewType.PRODUCTS);
    }

    public String getTagId() {
        return mTagId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
