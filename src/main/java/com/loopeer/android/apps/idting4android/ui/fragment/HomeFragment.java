/*
 * Builds the home screen list from three independent server requests: a logo carousel, recommended
 * images and product groups for the current city. Each result is written to the HomeAdapter and
 * cached in a mPre field. When the view is recreated, updatePreData replays those cached results
 * before fresh requests go out. The city id and name start as defaults and are replaced by saved
 * preferences. The list reloads when the host MainActivity reports a location or a request with
 * code 2007 returns OK.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Constants;
import com.loopeer.android.apps.idting4android.model.Logo;
import com.loopeer.android.apps.idting4android.model.ProductGroup;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.HomeAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemHomeDecoration;
import com.loopeer.android.apps.idting4android.ui.views.HomeToolBarView;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

public class HomeFragment extends BaseFragment {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.view_home_toolbar)
    HomeToolBarView mToolBar;

    private ProductService mProductService;

    private HomeAdapter mAdapter;

    private MainActivity mActivity;

    /**
     * Cached results that outlive the view and are replayed into a new adapter by updatePreData;
     * each stays null until its first response.
     */
    private ArrayList<Logo> mPreImages;

    private ArrayList<Logo> mPreLogos;

    private ArrayList<ProductGroup> mPreProductGroups;

    /**
     * City id sent with the product request; the default from onCreate holds until
     * showLocationText finds a saved location.
     */
    private String tagId;

    private String tagName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductService = ServiceUtils.getApiService().productService();
        tagName = Constants.DEFAULT_CITY;
        tagId = Constants.DEFAULT_CITY_ID;
    }

    private void initLocation() {
        mActivity = (MainActivity)getActivity();
        // Assumes the host activity is a MainActivity; on each reported location the toolbar text
        // and all three lists are refreshed.
        mActivity.setLocationSuccessListener(new MainActivity.LocationSuccessListener() {
            @Override
            public void onLocationSuccess() {
                showLocationText();
                getData();
            }
        });
    }

    private void showLocationText() {
        // A saved location wins; if none is saved, the current defaults are written to
        // preferences, so later calls take the first branch.
        if (!TextUtils.isEmpty(PrefUtils.getPrefLocation(getActivity()))) {
            tagName = PrefUtils.getPrefLocationName(getActivity());
            tagId = PrefUtils.getPrefLocation(getActivity());
        } else {
            PrefUtils.setPrefLocation(getActivity(), tagId);
            PrefUtils.setPrefLocationName(getActivity(), tagName);
        }
        // Needs mToolBar bound, which is why onViewCreated binds before calling this.
        mToolBar.setData(tagName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        showLocationText();
        setRecyclerView();
        // Registered after setRecyclerView so that a location callback always finds mAdapter in
        // place.
        initLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void setRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemHomeDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, -1));
        // Cached data is shown at once, then getData replaces it as responses arrive.
        updatePreData();
        getData();
    }

    private void updatePreData() {
        if (mPreProductGroups != null) mAdapter.setProducts(mPreProductGroups);
        if (mPreLogos != null) mAdapter.setLogos(mPreLogos);
        if (mPreImages != null) mAdapter.setFirstImage(mPreImages);
    }

    /**
     * The three calls run independently and their callbacks may arrive in any order, since each
     * updates only its own adapter section.
     */
    private void getData() {
        // 获取logo
        getLogoCarousel();
        // 获取推荐图片
        getRecommdImage();
        // 获取产品
        getProduct();
    }

    private void getProduct() {
        // Uses tagId as it stands now, so a location change must update tagId before getData runs.
        mProductService.getProductByTitle(tagId, new Callback<Response<ArrayList<ProductGroup>>>() {
            @Override
            public void success(Response<ArrayList<ProductGroup>> arrayListResponse, retrofit.client.Response response) {
                // A successful response with null data still clears the products by passing an
                // empty list.
                if (arrayListResponse.isSuccessed()) {
                    mPreProductGroups = new ArrayList<>();
                    if (null != arrayListResponse.mData) {
                        mPreProductGroups = arrayListResponse.mData;
                    }
                    mAdapter.setProducts(mPreProductGroups);
                }
            }

            // Failures are ignored, which leaves the previous products on screen.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void getLogoCarousel() {
        mProductService.logoCarousel("2", new Callback<Response<ArrayList<Logo>>>() {
            @Override
            public void success(Response<ArrayList<Logo>> logoResponse, retrofit.client.Response response) {
                // The cache is reset on every response, but the adapter changes only when data is
                // present.
                mPreLogos = new ArrayList<Logo>();
                if (logoResponse.isSuccessed() && null != logoResponse.mData) {
                    mPreLogos = logoResponse.mData;
                    mAdapter.setLogos(mPreLogos);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void getRecommdImage() {
        mProductService.logoCarousel("1", new Callback<Response<ArrayList<Logo>>>() {
            @Override
            public void success(Response<ArrayList<Logo>> logoResponse, retrofit.client.Response response) {
                // On an unsuccessful response or null data, both the cache and the adapter keep
                // their old images.
                if (logoResponse.isSuccessed() && null != logoResponse.mData) {
                    mPreImages = logoResponse.mData;
                    mAdapter.setFirstImage(mPreImages);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 2007 reloads; every other result does nothing beyond the
        // superclass handling.
        if (requestCode == 2007) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    showLocationText();
                    getData();
                    break;
            }
        }
    }
}
