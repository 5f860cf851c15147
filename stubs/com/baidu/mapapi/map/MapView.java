/*
 * A plain stand-in for the Baidu map SDK's MapView (a renderer). It draws no map tiles: a grey area with a line
 * of text (marker count and centre), each marker's icon at its place, and the info window as a child view.
 * Its map (getMap) works at once. A tap on a marker or on the map and a drag of the map reach BaiduMap's
 * listeners as on the real map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends FrameLayout {

    private static final int ICON_SIZE_DP = 24;

    private final BaiduMap mMap;
    private final TextView mLabel;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE0E0E0);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLabel = new TextView(context);
        mLabel.setTextColor(0xFF424242);
        int padding = dp(8);
        mLabel.setPadding(padding, padding, padding, padding);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mMap = new BaiduMap(this);
        onMapChanged();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub, whereas the SDK's MapView uses onResume, onPause and onDestroy, called
     * along with the activity's lifecycle, to resume, pause and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void onMapChanged() {
        MapStatus status = mMap.getMapStatus();
        mLabel.setText(String.format(Locale.US, "Map: %d markers, centre %.5f, %.5f, zoom %.0f",
                mMap.mMarkers.size(), status.target.latitude, status.target.longitude, status.zoom));
        requestLayout();
        invalidate();
    }

    void addInfoWindowView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        addView(view, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = mMap.mInfoWindow;
        if (infoWindow != null && infoWindow.mView.getParent() == this) {
            View view = infoWindow.mView;
            Point point = mMap.getProjection().toScreenLocation(infoWindow.mPosition);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int viewLeft = point.x - width / 2;
            int viewTop = point.y + infoWindow.mYOffset - height;
            view.layout(viewLeft, viewTop, viewLeft + width, viewTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = mMap.getProjection();
        for (Marker marker : mMap.mMarkers) {
            if (marker.mIcon == null) continue;
            Drawable icon = getContext().getResources().getDrawable(marker.mIcon.mResourceId, getContext().getTheme());
            icon.setBounds(iconBounds(projection, marker, icon));
            icon.draw(canvas);
        }
    }

    /** The topmost marker whose icon covers (x, y), or null. */
    Marker markerAt(int x, int y) {
        Projection projection = mMap.getProjection();
        for (int i = mMap.mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMap.mMarkers.get(i);
            Drawable icon = marker.mIcon == null ? null
                    : getContext().getResources().getDrawable(marker.mIcon.mResourceId, getContext().getTheme());
            if (iconBounds(projection, marker, icon).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    /** An icon stands on its point: bottom centre at the marker's position. */
    private Rect iconBounds(Projection projection, Marker marker, Drawable icon) {
        Point point = projection.toScreenLocation(marker.getPosition());
        int width = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : dp(ICON_SIZE_DP);
        int height = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : dp(ICON_SIZE_DP);
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // This stub handles only single-pointer taps and drags, so there is no pinch zoom as on
        // the SDK's map; pointer events fall through to the FrameLayout.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mMap.onDragStart();
                }
                if (mDragging) {
                    mMap.onDrag(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mMap.onDragEnd();
                } else {
                    mMap.onTap(Math.round(x), Math.round(y));
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) mMap.onDragEnd();
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
