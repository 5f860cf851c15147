/*
 * Shows one shop's details. The shop id comes from the intent, the shop is fetched asynchronously
 * through ShopService, and only when it arrives are the header views filled and the pager adapter,
 * header and tabs built. A new intent swaps the id and fetches again. The phone and navigation
 * buttons dial the shop or open navigation to it, but only once a shop has loaded. mId, mType,
 * mAdapter and the header views come from BaseDetailActivity.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ShopService;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.adapter.ShopDetailPageAdapter;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;
import com.loopeer.android.apps.idting4android.utils.PhoneUtils;

import retrofit.RetrofitError;

public class ShopDetailActivity extends BaseDetailActivity implements ScrollUpListener, ViewPager.OnPageChangeListener {

    private Shop mShop;
    private ShopService mShopService;

    @InjectView(R.id.phone)
    ImageView mPhone;
    @InjectView(R.id.location)
    TextView mLocation;
    @InjectView(R.id.distance)
    TextView mDistance;
    @InjectView(R.id.navi)
    RelativeLayout mNavi;

    @InjectView(R.id.bar_collect)
    ImageView mBarCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = Product.ProductType.SHOP;
        setContentView(R.layout.activity_shop_detail);
        setHomeAsFinish(true);
        mBarCollect.setVisibility(View.GONE);
        ButterKnife.inject(this);
        // Must run before getData, which reads mId and calls the mShopService that is set here.
        parseIntent();
        updateToolBar();
        // Adapter, header and tabs are not built here; initData builds them once the shop arrives.
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // mShopService from onCreate is reused; the pager is rebuilt in initData when the new shop
        // loads.
        mId = intent.getStringExtra("extra_shop_id");
        getData();
    }

    @Override
    protected FragmentPagerAdapter createFragmentPagerAdapter() {
        // The adapter is given the current mShop, so it is only built after a successful load.
        return new ShopDetailPageAdapter(getSupportFragmentManager(), mShop);
    }

    private void getData() {
        // The spinner is dismissed in both callbacks, on success or failure.
        showProgressLoading("");
        mShopService.shopDetail(mId, new retrofit.Callback<Response<Shop>>() {
            @Override
            public void success(Response<Shop> shopResponse, retrofit.client.Response response) {
                // A response for an activity that is already closing is dropped without touching
                // its views.
                if (!isFinishing()) {
                    dismissProgressLoading();
                    // On a reported failure mShop keeps its previous value, which is null on a
                    // first load, so the click guards still block.
                    if (shopResponse.isSuccessed()) {
                        mShop = shopResponse.mData;
                        initData();
                    } else {
                        showToast(shopResponse.mMsg);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFinishing()) {
                    dismissProgressLoading();
                    showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * The adapter is made from the fresh mShop before the base class's header and tab setup run.
     */
    private void initData() {
        updateData();
        setUpAdapter();
        setupHeader();
        setupTabs();
    }

    private void setUpAdapter() {
        mAdapter = createFragmentPagerAdapter();
        ((ShopDetailPageAdapter) mAdapter).setUpListener(this);
    }

    private void updateData() {
        ImageDisplayHelper.displayImage(mLogo, mShop.logo);
        ImageDisplayHelper.displayImage(mAvatar, mShop.avatar);
        mName.setText(mShop.name);
        mLocation.setText(mShop.address);
        // Shown as ">" followed by the computed distance text; empty with no location fix.
        String distance = CustomDistanceUtils.getDistance(mShop.mapCoord);
        mDistance.setText(distance != null ? ">" + distance : "");
        mPicCount.setText(mShop.picNum);
        // Only grade "1" shows the rank star; any other value, including null, hides it.
        mRankStar.setVisibility("1".equals(mShop.grade) ? View.VISIBLE : View.GONE );
    }

    private void parseIntent() {
        mId = getIntent().getStringExtra("extra_shop_id");
        mShopService = ServiceUtils.getApiService().shopService();
    }

    @Override
    public int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.show_detail_header_height);
    }

    @Override
    public int getHeaderMinHeight() {
        // The collapsed header keeps room for the action bar plus one button row: e.g. dimensions
        // of 56 and 48 px give 104 px.
        return getResources().getDimensionPixelSize(R.dimen.show_detail_header_actionbar_size) + getResources().getDimensionPixelSize(R.dimen.btn_height);
    }

    @OnClick({R.id.phone, R.id.navi})
    void onClick(View view) {
        // Both need the shop, which may still be loading or have failed to load.
        if (mShop == null) {
            showToast(R.string.common_inter_error);
            return;
        }
        switch (view.getId()) {
            case R.id.phone:
                // Dials the loaded shop's phone number.
                PhoneUtils.dial(this, mShop.phone);
                break;
            case R.id.navi:
                // Opens navigation to the shop's map coordinates.
                LocationUtils.openBaiduNavi(this, mShop.mapCoord);
                break;
            default:
                break;
        }
    }
}
