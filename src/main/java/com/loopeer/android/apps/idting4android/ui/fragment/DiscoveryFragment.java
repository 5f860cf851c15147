/*
 * Shows nearby places and products either as a list or as markers on a Baidu map, reloading them
 * from the product service whenever the map moves far enough. mLastLatLng is the query point, and
 * it is shared by the map listeners, the request, and the distance check. Each response is cached
 * in mDiscoveryItems, which feeds the list adapter, the map markers, and the info window opened on
 * marker tap. A ViewAnimator switches between child 0 (shown while loading), 1 (map) and 2 (list),
 * driven by mLoading and mShownList. The sort and filter choices come back from a separate
 * activity and start a new request.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.DiscoveryItem;
import com.loopeer.android.apps.idting4android.model.FilterDay;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.orderpay.SortItem;
import com.loopeer.android.apps.idting4android.ui.adapter.DiscoveryAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapClickListener {

    @InjectView(R.id.animator)
    ViewAnimator mAnimator;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.discovery_empty)
    TextView mDiscoveryEmpty;
    @InjectView(R.id.map_view)
    MapView mMapView;

    private DiscoveryAdapter mAdapter;
    /**
     * True when the list (animator child 2) is the chosen view and false for the map (child 1).
     */
    private boolean mShownList;
    private BaiduMap mBaiduMap;

    private SortItem mSortItem;
    private FilterDay mFilterDay;
    private ProductService mProductService;
    private ArrayList<DiscoveryItem> mDiscoveryItems;
    /**
     * Set while a marker's info window is open, and used to stop map movement from starting
     * reloads.
     */
    private boolean mInfoWindowShown;
    /**
     * Inflated once on the first marker tap and reused, with its holder kept as the view tag.
     */
    private View mInfoWindowView;

    /**
     * Centre of the last product query; it only moves when the map target is more than 5 km away.
     */
    private LatLng mLastLatLng;

    /**
     * True from the start of a request until its onFinish, so switchView shows the loading child
     * meanwhile.
     */
    private boolean mLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductService = ServiceUtils.getApiService().productService();
        // Runs in onCreate so the map SDK is initialised before onCreateView inflates the layout
        // that holds the MapView.
        SDKInitializer.initialize(IdtingApp.getAppContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLastLatLng = LocationUtils.getLatLng();
        // Without a known device location, the map and the first query centre on the BEIJING
        // constant.
        if (mLastLatLng == null) mLastLatLng = LocationUtils.BEIJING;

        // The map and adapter must exist before updatePreData, which draws into both.
        setupBaiduMap();
        setupRecyclerView();

        updatePreData();
        requestProductList();
    }

    private void updatePreData() {
        // Results kept from an earlier view of this fragment are redrawn straight away, before the
        // new request returns.
        if (mDiscoveryItems != null)
            updateResultData();
    }

    private void setupBaiduMap() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        LatLng location = new LatLng(mLastLatLng.latitude, mLastLatLng.longitude);
        // Animates the camera to the query point at zoom level 12.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 12));
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes the info window, which turns distance-based reloading back on
        // for later pans.
        mBaiduMap.hideInfoWindow();
        mInfoWindowShown = false;
        checkDistance(latLng);
    }

    private void checkDistance(LatLng latLng) {
        // Gets the distance in metres; for example, a point 6000 m away moves the query point and
        // reloads, while one 4000 m away changes nothing.
        double distance = DistanceUtil.getDistance(mLastLatLng, latLng);
        //距离超过5KM
        if (distance > 5000) {
            mLastLatLng = latLng;
            requestProductList();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps to the map's default handling.
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Skipped while an info window is open, so the pan that onMarkerClick starts to centre the
        // window does not trigger a reload.
        if (!mInfoWindowShown)
            checkDistance(mapStatus.target);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        InfoWindowViewHolder viewHolder = null;
        if (mInfoWindowView == null) {
            mInfoWindowView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_discovery_info_window, mMapView, false);
            viewHolder = new InfoWindowViewHolder(mInfoWindowView);
            mInfoWindowView.setTag(viewHolder);
        } else {
            viewHolder = (InfoWindowViewHolder) mInfoWindowView.getTag();
        }
        // The "index" extra is the position the marker was given in updateMap, so it selects the
        // matching item from the current results.
        viewHolder.bind(mDiscoveryItems.get(marker.getExtraInfo().getInt("index")));
        // The -80 y offset places the window 80 pixels above the marker's anchor; the centring
        // maths below uses the same 80.
        mBaiduMap.showInfoWindow(new InfoWindow(mInfoWindowView, marker.getPosition(), -80));
        // Set before the camera animation starts, so onMapStatusChange ignores the movement it
        // causes.
        mInfoWindowShown = true;

        // Moves the map centre up so the info window, not the marker, lands mid-screen. Target y =
        // marker y − 80 − half the window height. For example, a marker at y 600 with a 200 px
        // window gives 420. The window is measured here, since it is not laid out on the first tap.
        mInfoWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Point point = mBaiduMap.getProjection().toScreenLocation(marker.getPosition());
        Point newCentre = new Point(point.x, point.y - 80 - mInfoWindowView.getMeasuredHeight() / 2);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newLatLng(mBaiduMap.getProjection().fromScreenLocation(newCentre)));
        // Returning true marks the tap as handled.
        return true;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DiscoveryAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecorationWithDrawable(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.divider_large));

    }

    private void requestProductList() {
        mLoading = true;
        // If the list is showing and there are no results yet, the loading child appears;
        // otherwise the chosen list or map stays visible over the old data.
        if (mAnimator.getDisplayedChild() == 2 && mDiscoveryItems == null)
            mAnimator.setDisplayedChild(0);
        else
            updateListOrMap();
        mProductService.allProductList(
                mLastLatLng.longitude,
                mLastLatLng.latitude,
                mSortItem != null ? mSortItem.code : null,
                mFilterDay != null ? mFilterDay.getParam() : null,
                new BaseHttpCallback<ArrayList<DiscoveryItem>>() {
                    @Override
                    public void onRequestComplete(Response<ArrayList<DiscoveryItem>> response) {
                        super.onRequestComplete(response);
                        // The cached results are replaced even when the view is gone, so
                        // updatePreData can draw them once the view is recreated.
                        mDiscoveryItems = response.mData;
                        // The fragment's view may have been destroyed while the request was in
                        // flight, and its widgets must not be touched then.
                        if (getView() != null)
                            updateResultData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Cleared in onFinish, so any later switchView shows the list or map again
                        // rather than the loading child.
                        mLoading = false;
                        if (getView() != null)
                            updateListOrMap();
                    }
                }
        );
    }

    private void updateListOrMap() {
        // Child 2 is the list and child 1 is the map.
        mAnimator.setDisplayedChild(mShownList ? 2 : 1);
    }

    private void updateResultData() {
        updateRecyclerView();
        updateMap();
    }

    private void updateRecyclerView() {
        mAdapter.updateData(mDiscoveryItems);
        // INVISIBLE hides the empty message but keeps its space in the layout.
        mDiscoveryEmpty.setVisibility(Collections.isEmpty(mDiscoveryItems) ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateMap() {
        // Clearing the map also removes any open info window, so the flag is reset to match.
        mBaiduMap.clear();
        mInfoWindowShown = false;
        if (Collections.isEmpty(mDiscoveryItems)) return;

        for (int i = 0; i < mDiscoveryItems.size(); i++) {
            DiscoveryItem discoveryItem = mDiscoveryItems.get(i);
            Bundle bundle = new Bundle();
            // The loop index is stored with each marker so onMarkerClick can find the item in
            // mDiscoveryItems.
            bundle.putInt("index", i);
            LatLng latLng = LocationUtils.mapCoord2LatLng(discoveryItem.mapCoord);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red))
                    .title(discoveryItem.title)
                    .extraInfo(bundle);
            mBaiduMap.addOverlay(option);
        }
    }


    @OnClick(R.id.switch_button)
    void switchView() {
        // During loading the loading child stays; otherwise the view not chosen is shown. For
        // example, with the map chosen (false) a tap shows child 2 and sets the flag to true.
        mAnimator.setDisplayedChild(
                mLoading ? 0 : mShownList ? 1 : 2);
        // The flag flips even while loading, so onFinish then shows the newly chosen view.
        mShownList = !mShownList;
    }

    @OnClick(R.id.discovery_filter)
    void startFilter() {
        // Passes the current filter and sort so the filter screen can start from them.
        Navigator.startFilterSortActivity(this, mFilterDay, mSortItem);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2010:
                // Cancelled or empty results leave the filters unchanged; on success both extras
                // replace the old values, and either may be null.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mSortItem = (SortItem) data.getSerializableExtra("extra_sort_item");
                    mFilterDay = (FilterDay) data.getSerializableExtra("extra_filter_day");
                    requestProductList();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is driven by the fragment's lifecycle, so resume and pause are forwarded to
        // it.
        mMapView.onResume();
        // Each resume fetches fresh results for the current query point and filters.
        requestProductList();

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView field can be null here, so it is only destroyed if it was bound.
        if (mMapView != null)
            mMapView.onDestroy();
        // The window view belonged to the destroyed map, so the next marker tap inflates a new
        // one.
        mInfoWindowView = null;
    }

    /**
     * Fills the shared info window for one item and handles its taps. A tap on the window opens
     * the item's detail screen, and the navigation button starts route guidance.
     */
    static class InfoWindowViewHolder implements View.OnClickListener {
        @InjectView(R.id.info_window_title)
        TextView mInfoWindowTitle;
        @InjectView(R.id.info_window_tag)
        TextView mInfoWindowTag;
        @InjectView(R.id.info_window_address)
        TextView mInfoWindowAddress;
        @InjectView(R.id.info_window_navigation)
        Button mInfoWindowNavigation;
        @InjectView(R.id.info_window_distance)
        TextView mInfoWindowDistance;
        @InjectView(R.id.info_window_product_name)
        TextView mInfoWindowProductName;
        @InjectView(R.id.info_window_product_price)
        TextView mInfoWindowProductPrice;
        @InjectView(R.id.info_window_product_pics_container)
        LinearLayout mInfoWindowProductPicsContainer;
        @InjectView(R.id.info_window_product_pic_1)
        SimpleDraweeView mInfoWindowProductPic1;
        @InjectView(R.id.info_window_product_pic_2)
        SimpleDraweeView mInfoWindowProductPic2;
        @InjectView(R.id.info_window_product_pic_3)
        SimpleDraweeView mInfoWindowProductPic3;

        /**
         * The item bound last; both click handlers use it, so bind must run before any tap.
         */
        private DiscoveryItem mDiscoveryItem;
        private SimpleDraweeView[] mInfoWindowProductPics;

        public InfoWindowViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Collects the three picture views into an array so bind can fill them by index.
            mInfoWindowProductPics = new SimpleDraweeView[]{mInfoWindowProductPic1, mInfoWindowProductPic2, mInfoWindowProductPic3};
            view.setOnClickListener(this);
        }

        public void bind(DiscoveryItem discoveryItem) {
            mDiscoveryItem = discoveryItem;
            mInfoWindowTitle.setText(discoveryItem.title());
            mInfoWindowTag.setText(discoveryItem.subject);
            mInfoWindowAddress.setText(discoveryItem.address);
            // The navigation button only appears for items whose admin is set.
            mInfoWindowNavigation.setVisibility(discoveryItem.admin != null ? View.VISIBLE : View.GONE);
            mInfoWindowDistance.setText(">" + CustomDistanceUtils.displayDistance(discoveryItem.distance));

            if (!Collections.isEmpty(discoveryItem.productList)) {
                mInfoWindowProductName.setVisibility(View.VISIBLE);
                mInfoWindowProductName.setText(discoveryItem.productList.get(0).title);
            } else
                mInfoWindowProductName.setVisibility(View.GONE);

            // The price text comes from a string resource formatted with minPrice and is rendered
            // as HTML, so any markup in the resource applies.
            mInfoWindowProductPrice.setText(Html.fromHtml(IdtingApp.getAppResources()
                    .getString(R.string.discovery_product_min_price, discoveryItem.minPrice)));
            ArrayList<String> urls = discoveryItem.url;
            if (!Collections.isEmpty(urls)) {
                mInfoWindowProductPicsContainer.setVisibility(View.VISIBLE);
                // Fills up to three slots; URLs past the third are ignored. With two URLs, pics 1
                // and 2 load and pic 3 turns INVISIBLE, which keeps the row spacing.
                for (int i = 0, length = mInfoWindowProductPics.length; i < length; i++) {
                    SimpleDraweeView simpleDraweeView = mInfoWindowProductPics[i];
                    if (i < urls.size()) {
                        simpleDraweeView.setVisibility(View.VISIBLE);
                        simpleDraweeView.setImageURI(UriUtil.parseUriOrNull(urls.get(i)));
                    } else
                        simpleDraweeView.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no URLs, the whole picture row is removed from the layout.
                mInfoWindowProductPicsContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Chooses the detail screen from the item's show type; a type without a matching case
            // does nothing.
            switch (mDiscoveryItem.showType) {
                case SHOP:
                    Navigator.startShopDetailActivity(context, mDiscoveryItem.id);
                    break;
                case PRODUCT:
                    // Entertainment products get their own detail screen, and any other product
                    // type goes through a Product built from the item's id and type.
                    if (Product.ProductType.ENTERTAINMENT.equals(mDiscoveryItem.productType)) {
                        Navigator.startAmuseProductDetailActivity(context, mDiscoveryItem.id);
                    } else {
                        Product product = new Product();
                        product.id = mDiscoveryItem.id;
                        product.mType = mDiscoveryItem.productType;
                        Navigator.startProductDetailActivity(context, product);
                    }
                    break;
                case EVENT:
                    // An event that has a user opens that user's expert page by uid, and any other
                    // event opens the event page by id.
                    if (mDiscoveryItem.user != null) {
                        Navigator.startExpertDetailActivity(context, mDiscoveryItem.uid);
                    } else {
                        Navigator.startEventDetailActivity(context, mDiscoveryItem.id);
                    }
                    break;
            }
        }

        @OnClick(R.id.info_window_navigation)
        void startNavigation(View view) {
            // Starts Baidu navigation to the bound item's map coordinate, using the button's
            // Context.
            LocationUtils.openBaiduNavi(view.getContext(), mDiscoveryItem.mapCoord);
        }
    }
}
