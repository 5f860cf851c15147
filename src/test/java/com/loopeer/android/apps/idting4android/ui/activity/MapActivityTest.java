/*
 * Opens the map screen for a hotel product through Navigator and checks that the screen centres on
 * the product's own coordinates, shows the hotel address over a tapped marker, and closes on its
 * exit button.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Application;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Hotel;
import com.loopeer.android.apps.idting4android.model.Product;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends AppTestBase {

    @Test
    public void showsAHotelsPlaceEvenWithoutAFix() {
        // The location string is longitude then latitude; the map summary puts latitude first, so
        // "116.41090,39.91420" is expected as centre 39.91420, 116.41090.
        Product product = new Product("3001", Product.ProductType.HOTEL, "王府井精品酒店", "116.41090,39.91420");
        product.hotel = new Hotel();
        product.hotel.address = "北京市东城区王府井大街";
        Navigator.startMapActivity(getContext(), product);
        // Navigator starts the screen from the application context, so the started intent is read
        // from the Application shadow.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                shadowOf((Application) getContext()).getNextStartedActivity()).setup().get();

        MapView mapView = (MapView) activity.findViewById(R.id.mapView);
        assertTrue(((TextView) mapView.getChildAt(0)).getText().toString()
                .startsWith("Map: 1 markers, centre 39.91420, 116.41090"));

        // A tap on the marker shows the hotel's address above it; the close button ends the screen.
        Point point = mapView.getMap().getProjection().toScreenLocation(new LatLng(39.91420, 116.41090));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 5 pixels above the marker's projected position, act
        // as one tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
        assertEquals("北京市东城区王府井大街", ((TextView) mapView.findViewById(R.id.product_title)).getText().toString());
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
