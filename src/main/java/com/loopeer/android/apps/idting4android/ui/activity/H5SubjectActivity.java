/*
 * Loads a subject product's web page from a URL built from the server endpoint, the subject type
 * and the product id. The screen is titled with the product title, or a default label when the
 * title is empty. Links with both pid and type open the product detail screen; other links load in
 * the web view.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.model.Product;

/**
 * A special topic's web page from the server. A link carrying pid and type opens that product
 * the way ProductDetailActivity reads such links.
 */
public class H5SubjectActivity extends BaseActivity {

    /**
     * The detail screen is started by its class name through setClassName, so the link's uri goes
     * to it as the intent data.
     */
    private static final String PRODUCT_DETAIL_ACTIVITY =
            "com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_subject);
        setHomeAsFinish(true);
        // Read without a null check, so callers must always pass the product under
        // "extra_product".
        Product product = (Product) getIntent().getSerializableExtra("extra_product");
        setTitle(TextUtils.isEmpty(product.title) ? getString(R.string.label_subject) : product.title);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openProductLink(Uri.parse(url));
            }
        });
        mWebView.loadUrl(ServiceUtils.getEndpoint() + "/share/" + Product.ProductType.SUBJECT + "/" + product.id);
    }

    /**
     * Returning true tells the WebView the link is handled and must not load; false lets it load
     * in place. isHierarchical is checked first because getQueryParameter throws on opaque uris
     * such as mailto: links. For example, "…/x?pid=12&type=3" opens the detail screen, while
     * "…/x?pid=12" loads normally.
     */
    private boolean openProductLink(Uri uri) {
        if (!uri.isHierarchical() || uri.getQueryParameter("pid") == null || uri.getQueryParameter("type") == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(this, PRODUCT_DETAIL_ACTIVITY);
        startActivity(intent);
        return true;
    }
}
