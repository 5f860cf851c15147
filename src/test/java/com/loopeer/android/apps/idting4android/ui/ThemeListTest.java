/*
 * Tests the theme list: opening it from MainActivity's theme tab, the default city, answers that
 * arrive after MainActivity is destroyed, sorting through FilterSortActivity, paging, recreation,
 * and rebinding a row. startThemeList builds ThemeListActivity from the intent that Navigator
 * started on the application. currentPage, listOf, rowCount and titles all read the pager's
 * current page and its RecyclerView. addProductsToTheme appends products to the running stub
 * server's list by reflection, before the screen asks for them. texts is also used by ProductsTest
 * and SearchTest.
 */
package com.loopeer.android.apps.idting4android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;
import com.loopeer.android.apps.idting4android.ui.activity.FilterSortActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity;
import com.loopeer.android.apps.idting4android.ui.fragment.ThemeListAdapter;
import com.loopeer.android.apps.idting4android.ui.fragment.ThemeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4 (Category tab → theme list) and J5 (filter and sort a theme list), with the paging rules of
 * the theme lists.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class ThemeListTest extends AppTestBase {

    @Before
    public void setUpCity() {
        // The city the Home tab stores on the first run; the Category tab test gets it from MainActivity.
        PrefUtils.setPrefLocation(getContext(), "43");
    }

    @Test
    public void themeTileOpensItsListWithTheServersProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTabByTag(MainActivity.TAB_THEME);
        // bottom_first is looked up again on every poll because it can be missing until the theme
        // tab's content is shown.
        waitFor(() -> main.findViewById(R.id.bottom_first) != null
                && texts(main.findViewById(R.id.bottom_first)).contains("自由行"));

        // The first tile is clicked inside bottom_first, and the activity that click started is
        // then built.
        main.findViewById(R.id.bottom_first).findViewById(R.id.first).performClick();
        ThemeListActivity list = Robolectric.buildActivity(ThemeListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        waitFor(() -> texts(list.findViewById(R.id.sliding_tab)).equals(Arrays.asList("城市漫步", "园林古迹"))
                && titles(list).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));
    }

    @Test
    public void withNoCityChosenNorLocatedTheListIsTheDefaultCitys() {
        // An empty stored city stands for no city chosen, and the list must still match the one
        // shown for the usual stored city.
        PrefUtils.setPrefLocation(getContext(), "");
        ThemeListActivity list = startThemeList("2");
        waitFor(() -> titles(list).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));
    }

    @Test
    public void aCategoryAnswerAfterTheMainScreenClosedIsDropped() throws Exception {
        // First the list, then (with the server gone) a failure, each answering a closed screen.
        for (int i = 0; i < 2; i++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 1) {
                StubServer.stop();
            }
            main.get().mTabHost.setCurrentTabByTag(MainActivity.TAB_THEME);
            // Running pending transactions makes the theme tab's fragment start its request before
            // the activity is torn down.
            main.get().getSupportFragmentManager().executePendingTransactions();
            main.pause().stop().destroy();
            // The sleep lets the background request finish, and the idle then runs whatever it
            // posted to the destroyed screen.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingASortReloadsTheListInThatOrder() {
        ThemeListActivity list = startThemeList("2");
        waitFor(() -> titles(list).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));

        currentPage(list).getView().findViewById(R.id.btn_filter).performClick();
        // The filter button starts FilterSortActivity for a result, and that recorded intent is
        // reused both to build it and to return its result.
        Intent sortIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        FilterSortActivity sort = Robolectric.buildActivity(FilterSortActivity.class, sortIntent).setup().get();
        RecyclerView rows = (RecyclerView) sort.findViewById(R.id.recycler_view);
        rowWithText(rows, "价格最低").performClick();

        assertTrue(sort.isFinishing());
        shadowOf(list).receiveResult(sortIntent, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
        // Sorting by lowest price must reverse the two titles.
        waitFor(() -> titles(list).equals(Arrays.asList("798艺术区半日漫步", "老北京胡同两日自由行")));
    }

    @Test
    public void aSecondPageIsAppendedAndPagingStopsAtTheTotal() throws Exception {
        // Thirteen copies join theme 1's two products, 15 in all. The first page shows 10 rows,
        // and scrolling appends the remaining 5.
        addProductsToTheme("11", 13);
        ThemeListActivity list = startThemeList("1");
        waitFor(() -> rowCount(list) == 10);

        scrollToEnd(list);
        waitFor(() -> rowCount(list) == 15);
        ThemeListAdapter adapter = (ThemeListAdapter) listOf(list).getAdapter();
        assertEquals("爆笑喜剧《乌龙山伯爵》", adapter.getItem(0).title);
        // Index 0 is the theme's own first product, and index 14 is 演出12, the last copy added, so
        // the second page follows the first.
        assertEquals("演出12", adapter.getItem(14).title);

        scrollToEnd(list);
        // A further scroll at the total must load nothing. The short sleep gives any extra request
        // time to run before the count is checked again and canLoadMore is asserted false.
        Thread.sleep(300);
        waitFor(() -> rowCount(list) == 15);
        assertFalse(((ThemeListFragment) currentPage(list)).getDataLoader().canLoadMore());
    }

    @Test
    public void aRecreatedThemeListShowsItsThemeAgain() {
        Navigator.startThemeListActivity(getContext(), "2");
        ActivityController<ThemeListActivity> controller = Robolectric.buildActivity(ThemeListActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The first wait confirms the original instance loaded its list before it is recreated.
        waitFor(() -> titles(controller.get()).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));

        controller.recreate();
        waitFor(() -> titles(controller.get()).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));
    }

    private ThemeListActivity startThemeList(String themeId) {
        Navigator.startThemeListActivity(getContext(), themeId);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ThemeListActivity.class, intent).setup().get();
    }

    /** Adds copies of a seed product of the theme to the running server, so that a list is longer than a page. */
    private void addProductsToTheme(String subThemeId, int count) {
        Object store = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServer.class, "sCurrent"), "mStore");
        List<JsonObject> products = ReflectionHelpers.getField(store, "mProducts");
        for (int i = 0; i < count; i++) {
            // Each copy gets id 9100+i, type "6", the same city as the stored one, and the given
            // sub-theme. No coordinates are set, which the rebinding test relies on.
            products.add(new JsonParser().parse("{\"id\":\"" + (9100 + i) + "\",\"type\":\"6\",\"city_id\":\"43\","
                    + "\"subject_id\":\"" + subThemeId + "\",\"title\":\"演出" + i + "\",\"pics\":[]}").getAsJsonObject());
        }
    }

    private static Fragment currentPage(ThemeListActivity list) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        // The pager has no pages until the activity's adapter is set and filled, so null is
        // returned instead of instantiating a missing item.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return null;
        }
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static RecyclerView listOf(ThemeListActivity list) {
        Fragment page = currentPage(list);
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    private static int rowCount(ThemeListActivity list) {
        RecyclerView rows = listOf(list);
        // Returning -1 when there is no list yet tells that case apart from an empty list.
        return rows == null ? -1 : rows.getAdapter().getItemCount();
    }

    private static void scrollToEnd(ThemeListActivity list) {
        RecyclerView rows = listOf(list);
        // Scrolling to the last adapter position is how the paging test makes the list ask for its
        // next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
    }

    /** The product titles the list shows, top to bottom. */
    private static List<String> titles(ThemeListActivity list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = listOf(list);
        if (rows != null) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_list_product_title)).getText().toString());
            }
        }
        return titles;
    }

    private static View rowWithText(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked only on TextViews, so a visible TextView inside a hidden group is
        // still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aRowRecycledForAProductWithoutCoordinatesShowsNoDistance() {
        setLocationFix(39.90872, 116.39748);
        // The one copy added, 演出0, has no coordinates.
        addProductsToTheme("11", 1);
        ThemeListActivity list = startThemeList("1");
        waitFor(() -> titles(list).contains("演出0"));
        RecyclerView rows = listOf(list);
        // The index among the attached rows is used as the adapter position, which holds while the
        // first attached row is position 0.
        int show = titles(list).indexOf("演出0");
        // Position 0 is the theme's own product, which has coordinates and so shows a distance
        // first.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        TextView distance = (TextView) row.itemView.findViewById(R.id.text_list_product_distance);
        assertFalse(distance.getText().toString().isEmpty());

        // The row that showed the comedy is bound, as when recycled, to 演出0, which has no coordinates.
        rows.getAdapter().bindViewHolder(row, show);
        // A product without coordinates must clear the distance left by the previous binding.
        assertEquals("", distance.getText().toString());
    }
}
