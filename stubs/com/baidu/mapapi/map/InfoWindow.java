/*
 * A plain stand-in for the Baidu map SDK's InfoWindow: a view that BaiduMap.showInfoWindow places on the map with
 * its bottom centre at a point, moved down by yOffset pixels (a negative offset lifts it above the point).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View mView;
    final LatLng mPosition;
    final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }
}
