/*
 * End-to-end test of the topic pages. It loads the topic list from the stub server and opens the
 * first topic. It then fetches the HTML the web view was told to load and hands a product link
 * from it to the web view's client. Each step builds the next activity from the intent recorded by
 * the one before.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialTopicsTest extends AppTestBase {

    @Test
    public void theTopicListOpensATopicWhoseProductLinksOpenTheProduct() throws Exception {
        // visible() attaches the window so the RecyclerView lays out rows. waitFor then waits for
        // the asynchronous list.
        MoreThemeActivity list = Robolectric.buildActivity(MoreThemeActivity.class).setup().visible().get();
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> recyclerView.getChildCount() > 0);
        TextView date = (TextView) recyclerView.getChildAt(0).findViewById(R.id.more_theme_date);
        assertTrue(date.getText().length() > 0);

        recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(H5SubjectActivity.class.getName(), intent.getComponent().getClassName());
        Product topic = (Product) intent.getSerializableExtra("extra_product");
        assertEquals("81", topic.id);

        H5SubjectActivity page = Robolectric.buildActivity(H5SubjectActivity.class, intent).setup().get();
        assertEquals(topic.title, page.getTitle().toString());
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing itself. The test fetches the last URL directly with
        // openStream, so that URL must be reachable from the test JVM.
        String url = shadowOf(webView).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains(topic.title));
            assertTrue(html.contains("idting://product?pid=1001&type=1"));
        }

        // Calling the client directly imitates the web view following the link. The client must
        // turn the custom-scheme URL into a product-screen intent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "idting://product?pid=1001&type=1");
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity",
                product.getComponent().getClassName());
        // The product id travels as the pid query parameter of the intent's data URI.
        assertEquals("1001", product.getData().getQueryParameter("pid"));
    }
}
