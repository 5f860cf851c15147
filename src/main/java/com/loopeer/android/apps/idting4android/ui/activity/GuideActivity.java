/*
 * Shows one text page for each entry of a string-array resource. The start button stays hidden on
 * every page but the last, and tapping it opens the main screen. It also finishes the guide, so
 * Back does not return to it.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;

/**
 * The guide of a first start: a few pages to swipe through; the last one's button opens the main
 * screen.
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private View mStartButton;
    private String[] mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The page texts come from resources; their count sets both the page count and which page
        // is last.
        mPages = getResources().getStringArray(R.array.guide_pages);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mStartButton = findViewById(R.id.guide_start);
        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStartButton(position);
            }
        });
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startMainActivity(GuideActivity.this);
                finish();
            }
        });
        // The listener fires only when the page changes, so the button state for the first page is
        // set once by hand.
        updateStartButton(0);
    }

    private void updateStartButton(int position) {
        // INVISIBLE rather than GONE keeps the button's space in the layout. With three pages the
        // button shows only at position 2; with a single page it shows at once.
        mStartButton.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a fresh TextView added to the container and returned as its own key, which
         * is why isViewFromObject compares the view with the object directly.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view_guide_page, container, false);
            page.setText(mPages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
