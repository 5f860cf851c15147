/*
 * A plain stand-in for the Baidu map SDK's Marker: a marker that BaiduMap keeps and MapView shows with its icon.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng mPosition;
    final BitmapDescriptor mIcon;
    final String mTitle;
    private final Bundle mExtraInfo;

    Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo) {
        mPosition = position;
        mIcon = icon;
        mTitle = title;
        mExtraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
