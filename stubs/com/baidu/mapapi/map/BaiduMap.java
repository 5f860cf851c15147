/*
 * A plain stand-in for the Baidu map SDK's BaiduMap: the map behind a MapView. It keeps its markers, its info
 * window, its status (centre and zoom) and its listeners; MapView shows them and turns touches into marker taps,
 * map taps and drags. Status changes take effect at once (there is no animation) and are reported to the
 * status listener as start, change and finish.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mMapView;
    final List<Marker> mMarkers = new ArrayList<>();
    InfoWindow mInfoWindow;
    /** Until told otherwise the map shows the middle of Beijing at zoom 12. */
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private int mMapType = MAP_TYPE_NORMAL;

    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mMapStatus));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mMapStatus));
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        if (overlay instanceof Marker) {
            mMarkers.add((Marker) overlay);
        }
        mMapView.onMapChanged();
        return overlay;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        mMarkers.clear();
        hideInfoWindow();
        mMapView.onMapChanged();
    }

    /** Shows the window, in place of any window shown before. */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        mMapView.addInfoWindowView(infoWindow.mView);
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.mView);
            mInfoWindow = null;
        }
    }

    public Projection getProjection() {
        return new Projection(mMapStatus, mMapView.getWidth(), mMapView.getHeight());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    private void changeStatus(MapStatus status) {
        if (mOnMapStatusChangeListener != null) mOnMapStatusChangeListener.onMapStatusChangeStart(mMapStatus);
        mMapStatus = status;
        mMapView.onMapChanged();
        if (mOnMapStatusChangeListener != null) {
            mOnMapStatusChangeListener.onMapStatusChange(mMapStatus);
            mOnMapStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
        }
    }

    /** A tap on the MapView at (x, y): on the topmost marker there, else on the map. */
    void onTap(int x, int y) {
        Marker marker = mMapView.markerAt(x, y);
        if (marker != null) {
            if (mOnMarkerClickListener != null) mOnMarkerClickListener.onMarkerClick(marker);
        } else if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    void onDragStart() {
        if (mOnMapStatusChangeListener != null) mOnMapStatusChangeListener.onMapStatusChangeStart(mMapStatus);
    }

    /** A drag of the map content by (dx, dy) pixels moves the centre the other way. */
    void onDrag(float dx, float dy) {
        Point centre = new Point(Math.round(mMapView.getWidth() / 2f - dx), Math.round(mMapView.getHeight() / 2f - dy));
        mMapStatus = new MapStatus(getProjection().fromScreenLocation(centre), mMapStatus.zoom);
        mMapView.onMapChanged();
        if (mOnMapStatusChangeListener != null) mOnMapStatusChangeListener.onMapStatusChange(mMapStatus);
    }

    void onDragEnd() {
        if (mOnMapStatusChangeListener != null) mOnMapStatusChangeListener.onMapStatusChangeFinish(mMapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }
}
