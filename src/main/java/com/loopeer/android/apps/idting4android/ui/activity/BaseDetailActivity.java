/*
 * Base for detail screens that show a header above a tabbed ViewPager, with an action bar whose
 * background fades in as the header scrolls away. A subclass supplies mAdapter through
 * createFragmentPagerAdapter. setupHeader then hands it to the pager, and setupTabs ties the tab
 * strip to the pager and to this activity's page callbacks. Pages report scrolling through
 * onScrollUp, which moves the header and sets the bar's background alpha. When a page is selected,
 * its holder is aligned to the header's current position. mId and mType are read by the share and
 * logo clicks, so they must be set before those clicks happen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.ShopDetailPageAdapter;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;
import com.loopeer.android.apps.idting4android.utils.ShareUtil;

public abstract class BaseDetailActivity extends BaseActivity implements ScrollUpListener, ViewPager.OnPageChangeListener {

    /**
     * Pixels of header scroll that must pass before the action bar background starts to show.
     */
    private static final int ACTION_BAR_SHOW_OFFSET = 100;

    @InjectView(R.id.container_shop_detail_header) LinearLayout mShowDetailHeader;
    @InjectView(R.id.action_bar_container) RelativeLayout mActionBar;
    @InjectView(R.id.name) TextView mName;
    @InjectView(R.id.rank_star) ImageView mRankStar;
    @InjectView(R.id.pic_count) TextView mPicCount;
    @InjectView(R.id.bar_back) ImageView mBack;
    @InjectView(R.id.bar_share) ImageView mShare;
    @InjectView(R.id.view_pager) ViewPager mViewPager;
    @InjectView(R.id.sliding_tab) SlidingTabLayout mSlidingTab;
    @InjectView(R.id.logo) SimpleDraweeView mLogo;
    @InjectView(R.id.avatar) SimpleDraweeView mAvatar;
    protected FragmentPagerAdapter mAdapter;
    protected String mId;
    protected Product.ProductType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract FragmentPagerAdapter createFragmentPagerAdapter();

    protected void updateToolBar() {
        // Starts the action bar fully transparent, which matches the zero alpha that
        // updateActionBar gives for small offsets.
        mActionBar.getBackground().setAlpha(0);
    }

    protected void setupHeader() {
        // mAdapter must already be assigned when this runs.
        mViewPager.setAdapter(mAdapter);
    }

    protected void setupTabs() {
        mSlidingTab.setCustomTabView(R.layout.view_text_tab, R.id.text);
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        mSlidingTab.setViewPager(mViewPager);
        // Page changes reach onPageSelected through this listener, which is registered on the tab
        // strip.
        mSlidingTab.setOnPageChangeListener(this);
    }


    @OnClick({R.id.bar_share, R.id.bar_back, R.id.logo})
    void onCommonClick(View view) {
        switch (view.getId()) {
            case R.id.bar_share:
                ShareUtil.doShare(this, mId, mType);
                break;
            case R.id.bar_back:
                onBackPressed();
                break;
            case R.id.logo:
                // Any type other than SHOP, null included, opens the images as IMAGE_MASTER.
                Navigator.startImagesActivity(this, mId, mType == Product.ProductType.SHOP ?
                        ImagesActivity.ImageType.IMAGE_SHOP : ImagesActivity.ImageType.IMAGE_MASTER);
                break;
        }
    }

    @Override
    public void onScrollUp(int offset) {
        // The header is placed directly at the offset, and the same value then drives the bar
        // fade.
        mShowDetailHeader.setY(offset);
        updateActionBar(offset);
    }

    private void updateActionBar(int offset) {
        // Example: with a header height of 400, a minimum height of 100 and an offset of -150,
        // |offset| passes 100. So alpha = (150 - 100) * 255 / (400 - 100 - 100) = 63 after integer
        // division. Any |offset| under 100 gives 0.
        if (Math.abs(offset) < ACTION_BAR_SHOW_OFFSET) {
            mActionBar.getBackground().setAlpha(0);
        } else {
            mActionBar.getBackground().setAlpha((Math.abs(offset) - ACTION_BAR_SHOW_OFFSET) * 255 /
                    (getHeaderHeight() - getHeaderMinHeight() - ACTION_BAR_SHOW_OFFSET));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // mAdapter must be a ShopDetailPageAdapter here, or the cast throws.
        SparseArrayCompat<SlidingTabHolder> scrollTabHolders = ((ShopDetailPageAdapter) mAdapter)
                .getSlidingTabHolders();
        SlidingTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (currentHolder != null) {
            // The newly shown page is adjusted to the header's current Y, so its scroll matches
            // where other pages left the header.
            currentHolder.adjustHolder((int) mShowDetailHeader.getY());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
