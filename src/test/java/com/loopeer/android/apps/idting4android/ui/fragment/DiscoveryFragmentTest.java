/*
 * Tests the discovery fragment, hosted in a bare FragmentActivity, against the stub server and a
 * location fix set before each test. The tests cover: ordering by distance, one map marker per
 * item, marker and row taps opening the product, a reply without data, distance text, the reload
 * threshold for map moves, and rebinding a row without coordinates. The map view's first child is
 * a TextView whose text starts with the marker count, which the tests read.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.DiscoveryItem;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.DiscoveryAdapter;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.Function;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryFragmentTest extends AppTestBase {

    /** The fix: Tiananmen, about 0.8 km from the Palace Museum (product 4001). */
    private static final LatLng HERE = new LatLng(39.90872, 116.39748);

    /**
     * Set by showDiscovery or by the empty-reply test; adapter() reads through mFragment.
     */
    private FragmentActivity mActivity;
    private DiscoveryFragment mFragment;

    @Before
    public void setUpFix() {
        // Runs before each test, so every fragment starts from the same fix. The no-fix test
        // clears it itself.
        setLocationFix(HERE.latitude, HERE.longitude);
    }

    private void showDiscovery() {
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mFragment = new DiscoveryFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        mActivity.getSupportFragmentManager().executePendingTransactions();
        // Returns only after the first reply has put items into the adapter.
        waitFor(() -> adapter().getItemCount() > 0);
    }

    private DiscoveryAdapter adapter() {
        return (DiscoveryAdapter) ((RecyclerView) mFragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private double distanceOf(DiscoveryItem item) {
        // Straight-line distance from HERE to the item, after converting its mapCoord string to a
        // LatLng.
        return DistanceUtil.getDistance(HERE, LocationUtils.mapCoord2LatLng(item.mapCoord));
    }

    @Test
    public void listsNearbyItemsNearestFirstWithOneMarkerEach() {
        showDiscovery();
        DiscoveryAdapter adapter = adapter();
        int count = adapter.getItemCount();
        // Checks each adjacent pair, so the whole list is non-decreasing; with one item or none
        // the loop does nothing.
        for (int i = 1; i < count; i++) {
            assertTrue(distanceOf(adapter.getItem(i - 1)) <= distanceOf(adapter.getItem(i)));
        }
        MapView mapView = (MapView) mFragment.getView().findViewById(R.id.map_view);
        assertTrue(((TextView) mapView.getChildAt(0)).getText().toString().startsWith("Map: " + count + " markers"));

        // A tap on the Palace Museum's marker shows its window, and a tap on the window opens it.
        Point point = mapView.getMap().getProjection().toScreenLocation(new LatLng(39.91630, 116.39720));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap, placed 5 pixels above the
        // marker's projected point.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 5, 0));
        TextView title = (TextView) mapView.findViewById(R.id.info_window_title);
        assertEquals(adapter.getItem(0).title(), title.getText().toString());
        ((View) title.getParent().getParent()).performClick();
        assertEquals("4001", ((Product) shadowOf(mActivity).getNextStartedActivity().getSerializableExtra("extra_product")).id);

        // Lets work posted by the map taps finish before the view is switched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The switch shows the list; its first row is the Palace Museum, 0.8 km away, and opens it.
        mFragment.getView().findViewById(R.id.switch_button).performClick();
        ViewAnimator animator = (ViewAnimator) mFragment.getView().findViewById(R.id.animator);
        // Displayed child 2 is the list.
        assertEquals(2, animator.getDisplayedChild());
        RecyclerView list = (RecyclerView) mFragment.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // The 10000-pixel height lets every item get a row, so child i matches adapter position i.
        list.layout(0, 0, 320, 10000);
        assertEquals(count, list.getChildCount());
        assertEquals(">0.8km", ((TextView) list.getChildAt(0).findViewById(R.id.text_list_product_distance)).getText().toString());
        // Only the platform's own event (7005) wears the official badge.
        for (int i = 0; i < count; i++) {
            // Only event items are checked for the badge.
            if (adapter.getItem(i).showType == DiscoveryItem.ShowType.EVENT) {
                assertEquals(adapter.getItem(i).id, "7005".equals(adapter.getItem(i).id) ? View.VISIBLE : View.GONE,
                        list.getChildAt(i).findViewById(R.id.image_list_product_rank_offical).getVisibility());
            }
        }
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity", intent.getComponent().getClassName());
        assertEquals("4001", ((Product) intent.getSerializableExtra("extra_product")).id);
    }

    @Test
    public void aReplyWithNoDataShowsTheEmptyTextAndNoMarkers() {
        // The server answers the list without its data.
        Object store = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServer.class, "sCurrent"), "mStore");
        // The routes map request paths to handlers. Wrapping the original handler keeps its reply
        // but sets its data field to null.
        Map<String, Function<Object, Object>> routes = ReflectionHelpers.getField(store, "mRoutes");
        Function<Object, Object> list = routes.get("/product/allproductlist");
        routes.put("/product/allproductlist", request -> {
            Object reply = list.apply(request);
            ReflectionHelpers.setField(reply, "data", null);
            return reply;
        });
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mFragment = new DiscoveryFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        mActivity.getSupportFragmentManager().executePendingTransactions();
        // The empty view becoming visible marks that the data-less reply has been handled.
        waitFor(() -> mFragment.getView().findViewById(R.id.discovery_empty).getVisibility() == View.VISIBLE);
        MapView mapView = (MapView) mFragment.getView().findViewById(R.id.map_view);
        assertTrue(((TextView) mapView.getChildAt(0)).getText().toString().startsWith("Map: 0 markers"));
    }

    @Test
    public void distanceTextIsInKilometresWithOneDecimalAndAbsentWithoutAFix() {
        // 1234 m is 1.234 km, shown as "1.2km"; 12 m is 0.012 km, shown as "0.0km". There is one
        // decimal and no minimum.
        assertEquals("1.2km", CustomDistanceUtils.displayDistance(1234));
        assertEquals("0.0km", CustomDistanceUtils.displayDistance(12));
        // The point string is longitude first: it is LatLng(39.91630, 116.39720), about 0.8 km
        // from the app's current location.
        assertEquals("0.8km", CustomDistanceUtils.getDistance("116.39720,39.91630"));
        IdtingApp.getInstance().setLocation(null);
        assertNull(CustomDistanceUtils.getDistance("116.39720,39.91630"));
    }

    @Test
    public void reloadsOnlyAfterTheMapMovesMoreThan5Km() throws InterruptedException {
        showDiscovery();
        assertEquals("4001", adapter().getItem(0).id);
        MapView mapView = (MapView) mFragment.getView().findViewById(R.id.map_view);

        // 4 km north: around there the nearest would be the hutong walk (7002), but nothing reloads.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.94472, 116.39748)));
        // About half a second of idling gives a reload the chance to happen. The 4 km move (0.036
        // degrees of latitude) must not trigger one.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("4001", adapter().getItem(0).id);

        // 7.9 km north: reloaded around the new centre, where the night run (7001) is nearest.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.98, 116.39748)));
        // 39.98 minus 39.90872 is about 0.071 degrees of latitude, roughly 7.9 km. That is past
        // the threshold, so the list reloads around the new centre.
        waitFor(() -> "7001".equals(adapter().getItem(0).id));
    }

    @Test
    public void aRowReboundToAnItemWithoutCoordinatesShowsNoDistance() {
        showDiscovery();
        mFragment.getView().findViewById(R.id.switch_button).performClick();
        RecyclerView list = (RecyclerView) mFragment.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 320, 10000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        TextView distance = (TextView) row.itemView.findViewById(R.id.text_list_product_distance);
        assertEquals(">0.8km", distance.getText().toString());

        // The row is bound again, as when recycled, to an item that has no coordinates.
        adapter().getItem(0).mapCoord = null;
        // Runs the adapter's binding on the same row, as recycling would.
        adapter().bindViewHolder(row, 0);
        // The text must be cleared, not left showing the previous ">0.8km".
        assertEquals("", distance.getText().toString());
    }
}
