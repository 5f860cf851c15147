/*
 * A plain stand-in for the Baidu map SDK's Projection: converts between points on the map and pixels of the
 * MapView for the status it was taken at. Spherical Mercator, with the map centre (target) in the middle of the
 * view and 2^(18 - zoom) metres per pixel, as on Baidu's zoom scale.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double R = 6378137.0;

    private final double mCenterX;
    private final double mCenterY;
    private final double mMetresPerPixel;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, int width, int height) {
        mCenterX = mercatorX(status.target);
        mCenterY = mercatorY(status.target);
        mMetresPerPixel = Math.pow(2, 18 - status.zoom);
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = mWidth / 2.0 + (mercatorX(latLng) - mCenterX) / mMetresPerPixel;
        double y = mHeight / 2.0 - (mercatorY(latLng) - mCenterY) / mMetresPerPixel;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = mCenterX + (point.x - mWidth / 2.0) * mMetresPerPixel;
        double y = mCenterY - (point.y - mHeight / 2.0) * mMetresPerPixel;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
        double longitude = Math.toDegrees(x / R);
        return new LatLng(latitude, longitude);
    }

    private static double mercatorX(LatLng latLng) {
        return R * Math.toRadians(latLng.longitude);
    }

    private static double mercatorY(LatLng latLng) {
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
    }
}
