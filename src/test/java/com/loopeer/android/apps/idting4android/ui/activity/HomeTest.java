/*
 * Robolectric tests of the main screen: switching its four tabs, the home list for the located or
 * stored city, picking a city through LocationActivity, the dialog shown when the located city
 * differs from the stored one, and the toast for a city the server has no id for. Each test first
 * sets up state through storeCity or system properties, then builds MainActivity with startMain.
 * It then reads the views through findRow, which lays a list out and searches its rows for a text.
 * Preferences from PrefUtils and the IdtingApp singleton are the state the assertions read back.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /** The row of a list that shows the text, laying the whole list out first; null if none. */
    private static View findRow(ViewGroup list, String text) {
        // Measuring and laying out at a fixed 720 by 20000 makes the list bind rows far down, so
        // rows below a phone-sized screen can be found too.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View text1 = findText(list.getChildAt(i), text);
            if (text1 != null) {
                // Returns the matching TextView itself, not the row's top view, so a caller that
                // needs the clickable row must walk up its parents.
                return text1;
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text exactly, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Also sets the first-in flag to false, so a test that calls this starts MainActivity as if a
     * city had been chosen before.
     */
    private void storeCity(String id, String name) {
        PrefUtils.setPrefLocation(getContext(), id);
        PrefUtils.setPrefLocationName(getContext(), name);
        PrefUtils.setPrefFirstIn(getContext(), false);
    }

    private MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theMainScreenOpensItsFourTabs() {
        MainActivity main = startMain();
        String[] tags = {MainActivity.TAB_HOME, MainActivity.TAB_THEME, MainActivity.TAB_DISCOVERY, MainActivity.TAB_ACCOUNT};
        for (int i = 0; i < tags.length; i++) {
            // Switching tabs commits a fragment transaction; idling the main looper runs it before
            // findFragmentByTag looks the fragment up.
            main.mTabHost.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], fragment.isVisible() && fragment.getView() != null);
        }
    }

    @Test
    public void homeShowsTheGroupsOfTheLocatedCityAndARowOpensItsProduct() {
        MainActivity main = startMain();
        ViewGroup list = (ViewGroup) main.findViewById(R.id.recycler_view);
        // Waits for both a group header and a product row, since the list may show headers before
        // its items.
        waitFor(() -> findRow(list, "热门玩乐") != null && findRow(list, "老北京胡同两日自由行") != null);
        // No city was stored, so the expected "43" must come from the located city.
        assertEquals("43", PrefUtils.getPrefLocation(main));
        assertEquals("北京", ((TextView) main.findViewById(R.id.text_home_location)).getText().toString());
        assertTrue(findRow(list, "品质酒店") != null);

        View row = findRow(list, "老北京胡同两日自由行");
        // Climbs from the TextView to the nearest ancestor that has a click listener, which is the
        // row that opens the product.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // getNextStartedActivity hands back the intent once, so read it only one time.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity", intent.getComponent().getClassName());
        assertEquals("1001", ((Product) intent.getSerializableExtra("extra_product")).id);
    }

    @Test
    public void pickingAnotherCityReloadsHomeForIt() {
        // Set before startMain so it is in place when the activity is built.
        System.setProperty("stub.location.city", "上海市");
        storeCity("80", "上海");
        MainActivity main = startMain();
        ViewGroup list = (ViewGroup) main.findViewById(R.id.recycler_view);
        TextView label = (TextView) main.findViewById(R.id.text_home_location);
        assertEquals("上海", label.getText().toString());

        label.performClick();
        // The same intent is used to build LocationActivity and, later, to deliver the result, so
        // MainActivity matches the result to its request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        ViewGroup cities = (ViewGroup) location.findViewById(R.id.listview);
        // Waits for a row of the loaded city list before clicking, so the click does not hit an
        // empty list.
        waitFor(() -> findRow(cities, "成都") != null);
        findRow(cities, "北京").performClick();
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        assertEquals("43", PrefUtils.getPrefLocation(location));

        // Feeding the result back makes MainActivity reread the stored city: the label changes to
        // 北京 and the list reloads.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("北京", label.getText().toString());
        waitFor(() -> findRow(list, "热门玩乐") != null);
    }

    @Test
    public void theChangeCityDialogShowsOnlyWhenTheLocatedCityDiffers() {
        // The stored id "43" matches the expected located city, so no dialog should appear.
        storeCity("43", "北京");
        startMain();
        // The city id of the fix is set just before the comparison with the stored city.
        waitFor(() -> IdtingApp.getInstance().getLocation() != null && IdtingApp.getInstance().getLocation().cityId != null);
        // This check runs before the second startMain, because the latest dialog is remembered
        // across activities within a test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Stored "80" differs from the located "43", which should raise the dialog.
        storeCity("80", "上海");
        MainActivity main = startMain();
        ViewGroup list = (ViewGroup) main.findViewById(R.id.recycler_view);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(main.getString(R.string.location_not_match), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, which switches the stored city.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("43", PrefUtils.getPrefLocation(main));
        waitFor(() -> findRow(list, "热门玩乐") != null);
    }

    @Test
    public void aToastTellsWhenTheServerHasNoIdForTheLocatedCity() {
        // Neither this property nor storeCity's flag was set, so the first-in flag read at the end
        // has not been touched by the test itself.
        System.setProperty("stub.location.city", "拉萨市");
        MainActivity main = startMain();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(main.getString(R.string.can_not_find_location_city_data), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefUtils.getPrefFirstIn(main));
    }
}
