/*
 * Tests the products screen of a theme: choosing a filter in FilterActivity, the empty-reply text,
 * recreation, and rebinding a row. startProducts takes the intent that Navigator started on the
 * application and builds ProductsActivity from it. FilterActivity is built from the intent that
 * ProductsActivity started for a result, and its result is handed back with receiveResult. page
 * gets a pager position's fragment from the pager adapter, and titles reads the title of each
 * attached RecyclerView row. Before each test, the stored city is set first.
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

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Filter;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductAdapter;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;
import com.loopeer.android.apps.idting4android.ui.activity.FilterActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.loopeer.android.apps.idting4android.ui.ThemeListTest.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The products list of a theme (ThemeAdapter → ProductsActivity): filtering, and the empty text.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class ProductsTest extends AppTestBase {

    @Before
    public void setUpCity() {
        // The city the Home tab stores on the first run.
        PrefUtils.setPrefLocation(getContext(), "43");
    }

    /**
     * The pager position of the walk page that the filter and rebinding tests use.
     */
    private static final int TAB_WALK = 2;

    @Test
    public void theProductsListFiltersByTheChosenFilter() {
        ProductsActivity products = startProducts("21", "城市漫步");
        ViewPager pager = (ViewPager) products.findViewById(R.id.view_pager);
        pager.setCurrentItem(TAB_WALK);
        // titles sees only rows that are attached, so the expected two titles also depend on the
        // tall qualifier leaving room for both rows.
        waitFor(() -> titles(products, TAB_WALK).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));

        // The fragment's view must exist here, which the wait above ensures, because titles
        // returned both rows.
        View filterButton = page(products, TAB_WALK).getView().findViewById(R.id.products_action_filter);
        // The button opens the filter once the server's options are here; other screens started before are passed over.
        ShadowActivity.IntentForResult[] filterStart = new ShadowActivity.IntentForResult[1];
        // The click is repeated until one of the recorded starts is FilterActivity. Any other
        // started screen is read and dropped. A one-element array holds the match because the
        // lambda can only capture effectively final locals.
        waitFor(() -> {
            filterButton.performClick();
            ShadowActivity.IntentForResult next = shadowOf(products).getNextStartedActivityForResult();
            if (next != null && FilterActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                filterStart[0] = next;
            }
            return filterStart[0] != null;
        });
        ShadowActivity.IntentForResult started = filterStart[0];
        // Building from the recorded intent gives FilterActivity the extras ProductsActivity sent.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        View names = filter.findViewById(R.id.recycler_view);
        waitFor(() -> texts(names).contains("行程天数"));
        // A value list appears only after its name row is clicked, hence the second wait before 1天
        // is clicked.
        rowWithText(names, "行程天数").performClick();
        View values = filter.findViewById(R.id.container);
        waitFor(() -> texts(values).contains("1天"));
        rowWithText(values, "1天").performClick();
        filter.findViewById(R.id.btn_filter_submit).performClick();

        // The submit click must finish FilterActivity. Its result intent is then passed to
        // ProductsActivity by hand, under the original request intent, and the walk page must
        // narrow to the one matching product.
        assertTrue(filter.isFinishing());
        shadowOf(products).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> titles(products, TAB_WALK).equals(Arrays.asList("798艺术区半日漫步")));
    }

    @Test
    public void theFilterOpenedWithNoChoiceYetClearsAndReturnsAChoice() {
        // FilterActivity is opened directly, with a Filter built from the product type alone, so
        // no ProductsActivity is involved.
        Intent intent = new Intent(getContext(), FilterActivity.class)
                .putExtra("extra_product_type", Product.ProductType.WALK.toString())
                .putExtra("extra_filter", new Filter(Product.ProductType.WALK));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        filter.findViewById(R.id.btn_filter_clear).performClick();
        // Work posted by the clear click runs before submit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btn_filter_submit).performClick();
        // Even after clearing, the result must carry a selected filter.
        assertNotNull(shadowOf(filter).getResultIntent().getSerializableExtra("extra_filter_selected"));
    }

    @Test
    public void anEmptyReplyShowsTheEmptyText() {
        ProductsActivity products = startProducts("21", "城市漫步");
        // The page fragment or its view may not exist yet, so both are checked before texts runs.
        waitFor(() -> page(products, 0) != null && page(products, 0).getView() != null
                && texts(page(products, 0).getView()).contains(products.getString(R.string.no_data)));
    }

    @Test
    public void aRecreatedProductsListShowsItsProductsAgain() {
        // The controller is kept so recreate can be called. controller.get() then returns the new
        // instance, which the second wait polls.
        Navigator.startProductsActivity(getContext(), "21", "城市漫步");
        ActivityController<ProductsActivity> controller = Robolectric.buildActivity(ProductsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(TAB_WALK);
        waitFor(() -> titles(controller.get(), TAB_WALK).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));

        controller.recreate();
        waitFor(() -> titles(controller.get(), TAB_WALK).equals(Arrays.asList("老北京胡同两日自由行", "798艺术区半日漫步")));
    }

    private ProductsActivity startProducts(String tagId, String name) {
        Navigator.startProductsActivity(getContext(), tagId, name);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
    }

    private static Fragment page(ProductsActivity products, int position) {
        ViewPager pager = (ViewPager) products.findViewById(R.id.view_pager);
        // The cast assumes the adapter's items are Fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static List<String> titles(ProductsActivity products, int position) {
        List<String> titles = new ArrayList<>();
        Fragment page = page(products, position);
        // Before the page has a view, the list is empty, so a wait on specific titles stays false
        // instead of throwing.
        if (page.getView() != null) {
            RecyclerView rows = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
            for (int i = 0; i < rows.getChildCount(); i++) {
                titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.text_list_product_title)).getText().toString());
            }
        }
        return titles;
    }

    /** The row of a list (in the given view or below it) that shows the text. */
    private static View rowWithText(View view, String text) {
        // Only the direct children of a RecyclerView are compared, while other groups are searched
        // recursively. The result is null when no row holds the text.
        if (view instanceof RecyclerView) {
            RecyclerView rows = (RecyclerView) view;
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) {
                    return rows.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void aRowReboundToAnUnpricedProductWithoutCoordinatesShowsNeitherOldValue() {
        // With a location fix, rows for products with coordinates show a distance, which the
        // precondition below needs.
        setLocationFix(39.90872, 116.39748);
        ProductsActivity products = startProducts("21", "城市漫步");
        ((ViewPager) products.findViewById(R.id.view_pager)).setCurrentItem(TAB_WALK);
        waitFor(() -> titles(products, TAB_WALK).size() == 2);
        RecyclerView rows = (RecyclerView) page(products, TAB_WALK).getView().findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(0));
        TextView distance = (TextView) row.itemView.findViewById(R.id.text_list_product_distance);
        TextView price = (TextView) row.itemView.findViewById(R.id.text_list_product_price);
        // The first row must show both a distance and a price before it is rebound, or the later
        // empty checks would prove nothing.
        assertFalse(distance.getText().toString().isEmpty() || price.getText().toString().isEmpty());

        // The row is bound again, as when recycled, to an entertainment product with no coordinates.
        ((ProductAdapter) rows.getAdapter()).bindView(new Product("6001", Product.ProductType.ENTERTAINMENT, "剧场之夜", null), 0, row);
        // Both fields must be cleared by the new binding rather than keep the values of the
        // previous product.
        assertEquals("", distance.getText().toString());
        assertEquals("", price.getText().toString());
    }
}
