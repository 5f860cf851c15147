/*
 * Tests the search screen: results for a term, the history shown after the search is closed,
 * clearing that history, and which activity each result type starts. search first calls
 * finishDatabaseTasks, then types the term and clicks btn_search_cancel. The tests then wait on
 * the texts of the RecyclerView rows. history keeps only rows past adapter position 0. rowWithText
 * here fails the test at once when no attached row holds the text.
 */
package com.loopeer.android.apps.idting4android.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.loopeer.android.apps.idting4android.ui.ThemeListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: search, its history, and where a result leads.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class SearchTest extends AppTestBase {

    @Before
    public void setUpCity() {
        // The city the Home tab stores on the first run.
        PrefUtils.setPrefLocation(getContext(), "43");
    }

    @Test
    public void aSearchListsMatchingProductsAndTheTermStaysInHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View list = search.findViewById(R.id.recycler_view);
        // A fresh screen with no searches yet shows the empty-history text.
        waitFor(() -> texts(list).contains("暂无搜索历史"));

        search("攀岩", search);
        waitFor(() -> texts(list).contains("室内攀岩体验课") && texts(list).contains("亲子攀岩周末班"));

        search.findViewById(R.id.btn_search_close).performClick();
        // After closing, the rows past the first show a header, the term just searched, and a
        // clear row.
        waitFor(() -> history(list).equals(Arrays.asList("搜索历史", "攀岩", "清除搜索历史")));
    }

    @Test
    public void historyIsNewestFirstAndItsRowClearsIt() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View list = search.findViewById(R.id.recycler_view);
        search("故宫", search);
        waitFor(() -> texts(list).contains("故宫博物院"));
        search("攀岩", search);
        waitFor(() -> texts(list).contains("室内攀岩体验课"));
        search.findViewById(R.id.btn_search_close).performClick();
        // 攀岩 was searched after 故宫 and is listed before it, so history runs newest first.
        waitFor(() -> history(list).equals(Arrays.asList("搜索历史", "攀岩", "故宫", "清除搜索历史")));

        rowWithText(list, "清除搜索历史").performClick();
        // After clearing, only the header and the empty-history text remain.
        waitFor(() -> history(list).equals(Arrays.asList("搜索历史", "暂无搜索历史")));
    }

    @Test
    public void aResultOpensTheScreenOfItsType() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View list = search.findViewById(R.id.recycler_view);
        search("摄影", search);
        waitFor(() -> texts(list).contains("胡同摄影漫步"));

        // texts compares whole strings, so this matches only the row whose text is exactly 摄影, not
        // the row showing 胡同摄影漫步.
        rowWithText(list, "摄影").performClick();
        Intent theme = shadowOf(search).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity", theme.getComponent().getClassName());
        // The theme result opens ThemeListActivity carrying a Theme whose fatherId must be "7".
        assertEquals("7", ((Theme) theme.getSerializableExtra("extra_theme")).fatherId);

        rowWithText(list, "胡同摄影漫步").performClick();
        Intent event = shadowOf(search).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.EventDetailActivity", event.getComponent().getClassName());
        assertEquals("7002", event.getStringExtra("extra_product_id"));

        search("攀岩", search);
        waitFor(() -> texts(list).contains("室内攀岩体验课"));
        // The shop 岩时攀岩馆 holds the term too, but no result type opens a shop: it is not listed.
        assertFalse(texts(list).contains("岩时攀岩馆"));
        rowWithText(list, "室内攀岩体验课").performClick();
        Intent amuse = shadowOf(search).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.AmuseProductDetailActivity", amuse.getComponent().getClassName());
        assertEquals("6002", amuse.getStringExtra("extra_product_id"));
    }

    /** Types the term and presses the search button. */
    private void search(String term, SearchActivity search) {
        // This runs before each search, so database work left from the previous search finishes
        // first.
        finishDatabaseTasks();
        ((EditText) search.findViewById(R.id.edit_search)).setText(term);
        search.findViewById(R.id.btn_search_cancel).performClick();
    }

    /** The texts of the rows below the hot terms, top to bottom. */
    private static List<String> history(View list) {
        RecyclerView rows = (RecyclerView) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Adapter position 0 is skipped, which leaves out the first row.
            if (rows.getChildAdapterPosition(rows.getChildAt(i)) > 0) {
                texts.addAll(texts(rows.getChildAt(i)));
            }
        }
        return texts;
    }

    private static View rowWithText(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aResultWithoutCoordinatesShowsNoDistanceOfAnEarlierResult() {
        // The location fix makes results with coordinates show a distance.
        setLocationFix(39.90872, 116.39748);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View list = search.findViewById(R.id.recycler_view);
        search("攀岩", search);
        waitFor(() -> texts(list).contains("室内攀岩体验课") && texts(list).contains("亲子攀岩周末班"));
        // The climbing result must show a distance first, so the later empty value is meaningful.
        assertFalse(distance(rowWithText(list, "室内攀岩体验课")).isEmpty());

        // The theme 摄影 has no coordinates; its row is one that showed a climbing class before.
        search("摄影", search);
        waitFor(() -> texts(list).contains("胡同摄影漫步"));
        // The theme row must show an empty distance, not the climbing class's distance left in the
        // reused row.
        assertEquals("", distance(rowWithText(list, "摄影")));
    }

    private static String distance(View row) {
        return ((TextView) row.findViewById(R.id.text_search_result_distance)).getText().toString();
    }
}
