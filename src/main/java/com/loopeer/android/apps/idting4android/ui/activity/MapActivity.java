/*
 * Shows products on a Baidu map with one red marker per distinct coordinate. onCreate initialises
 * the SDK, binds views, reads the app-wide location, then reads a product list and a single
 * product from the intent, filling the coordinate list and setting the camera before setupBaiduMap
 * draws the markers. Tapping a marker opens an info window: in single-product mode it shows the
 * hotel address, otherwise the product title, and tapping the window opens that product's details.
 * The map view is paused, resumed and destroyed with the activity.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseActivity {

    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.exit)
    ImageView mExit;

    private List<Product> mProducts;
    private Product mProduct;
    /**
     * Keyed by each list product's converted coordinate; showAlert finds the tapped product by
     * looking up the marker's position.
     */
    private Map<LatLng, Product> mLatLngProductMap;
    /**
     * Every point that gets a marker: the distinct list coordinates plus the single product's
     * point.
     */
    private List<LatLng> mLatLngs;
    private LatLng myLocation;
    private BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialised before setContentView inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_view);
        ButterKnife.inject(this);
        mBaiduMap = mMapView.getMap();
        mLatLngProductMap = new HashMap<>();
        mLatLngs = new ArrayList<>();
        getMyLocation();
        // parseIntent must run before setupBaiduMap, which draws a marker only for points already
        // in mLatLngs.
        parseIntent();
        setupBaiduMap();
    }

    @OnClick(R.id.exit)
    public void exit() {
        finish();
    }

    private void getMyLocation() {
        // With no location fix yet, myLocation stays null.
        Location location = IdtingApp.getInstance().getLocation();
        if (location != null)
            myLocation = new LatLng(location.latitude, location.longitude);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mProducts = (ArrayList<Product>) intent.getSerializableExtra("extra_products");
        mProduct = (Product) intent.getSerializableExtra("extra_product");
        // Products with equal coordinates collapse into one map entry and one marker. An empty
        // list sets no map status of its own.
        if (mProducts != null) {
            for (Product product : mProducts) {
                mLatLngProductMap.put(LocationUtils.mapCoord2LatLng(product.mapCoord), product);
            }
            mLatLngs.addAll(mLatLngProductMap.keySet());
            if (mLatLngs.size() > 0) {
                // HashMap key order decides which point is first, so the list view centres on an
                // arbitrary product at zoom 12.
                MapStatus mapStatus = new MapStatus.Builder().target(mLatLngs.get(0)).zoom(12.0f).build();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
        if (mProduct != null && mProduct.mapCoord != null) {
            // mapCoord is read as longitude then latitude: "120.15,30.28" gives LatLng(30.28,
            // 120.15). Fewer than two parts adds no marker and leaves the camera alone.
            String[] locationStr = mProduct.mapCoord.split(",");
            if (locationStr.length >= 2) {
                LatLng latLng = new LatLng(Double.parseDouble(locationStr[1]), Double.parseDouble(locationStr[0]));
                mLatLngs.add(latLng);
                MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(18.0f).build();
                // Set after any list status, so with both extras the single product's zoom 18 view
                // wins.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
    }

    private void setupBaiduMap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // One descriptor is shared by all markers.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red);
        for (LatLng latLng : mLatLngs) {
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showAlert(marker);
                return false;
            }
        });
    }

    private void showAlert(final Marker marker) {
        LatLng clickLatLng = marker.getPosition();
        final Product product = mLatLngProductMap.get(clickLatLng);
        View view = LayoutInflater.from(this).inflate(R.layout.view_map_alert, null);
        TextView textView = view.findViewById(R.id.product_title);
        LatLng pt = new LatLng(clickLatLng.latitude, clickLatLng.longitude);
        // For a single product the window shows its hotel address whichever marker was tapped, and
        // it has no click action.
        if (mProduct != null) {
            textView.setText(mProduct.hotel.address);
        } else {
            // In list mode the product comes from the coordinate map, and a tap on the window
            // hides it and opens that product's detail screen.
            textView.setText(product.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                    Navigator.startProductDetailActivity(MapActivity.this, product);
                }
            });
        }
        // Shown at the marker's position with a vertical offset of -60.
        mBaiduMap.showInfoWindow(new InfoWindow(view, pt, -60));
    }

    @Override
    protected void onDestroy() {
        // The map view follows the activity lifecycle: destroyed before the activity, paused after
        // it and resumed after it.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
