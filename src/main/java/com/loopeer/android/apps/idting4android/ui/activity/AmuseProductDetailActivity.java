/*
 * Shows an entertainment product's detail and its comments in one RecyclerView, and starts the
 * price-calendar flow from the buy button. onCreate reads the product id from the intent and
 * creates the services and adapter. It then fires two independent requests: one for the detail,
 * which attaches the adapter and fills the price and collection state, and one for comments, which
 * hands them to the adapter. A new intent refetches both, and a successful return from the comment
 * screen refetches comments. Every callback does nothing once the activity is finishing.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.AmuseProduct;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.AmuseProductAdapter;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AmuseProductDetailActivity extends BaseShareDetailActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.price)
    TextView mPrice;

    @InjectView(R.id.btn_buy)
    LinearLayout mBtnBuy;

    /**
     * Read from the intent extra "extra_product_id" and replaced in onNewIntent; it is null if the
     * extra is absent.
     */
    private String mProductId;
    /**
     * Stays null until updateProduct runs, which is the state onClick checks.
     */
    private AmuseProduct mProduct;

    private AmuseProductAdapter mAdapter;
    private ProductService mProductService;
    private CommentService mCommentService;

    private List<Comment> mComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amuse_product_detail);

        parseIntent();
        // init must run before getData, because both requests go through the services it creates.
        init();
        getData();
        setupRecyclerView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The previous mProduct stays in place until the new detail arrives, so a buy tap in
        // between uses the previous product.
        mProductId = intent.getStringExtra("extra_product_id");
        getData();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void parseIntent() {
        mProductId = getIntent().getStringExtra("extra_product_id");
    }

    private void getData() {
        // The two requests run independently, so comments can reach the adapter before the detail
        // request has attached it to the RecyclerView.
        getAmuseDetail();
        getComments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2011: returning from writing a comment
        if (requestCode == 2011 && resultCode == Activity.RESULT_OK) {
            getComments();
        }
    }

    private void getComments() {
        // Requests ENTERTAINMENT comments for this product, passing the fixed strings "1" and "5".
        // On success the adapter receives both the total size and this list.
        mCommentService.getCommentList(mProductId, Product.ProductType.ENTERTAINMENT.toString(), "1", "5", new Callback<Response<List<Comment>>>() {
            @Override
            public void success(Response<List<Comment>> listResponse, retrofit.client.Response response) {
                // The response can arrive after the user has left, so UI updates are skipped once
                // the activity is finishing.
                if (!isFinishing()) {
                    if (listResponse.isSuccessed()) {
                        mComments = listResponse.mData;
                        mAdapter.setComments(listResponse.mTotalSize, mComments);
                    } else {
                        showToast(listResponse.mMsg);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFinishing()) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    private void getAmuseDetail() {
        // dismissProgressLoading appears in both callbacks, so the indicator clears on success,
        // server error and network failure alike, except when the activity is already finishing.
        showProgressLoading("");
        mProductService.productDetailAmuse(mProductId, Product.ProductType.ENTERTAINMENT.toString(), AccountUtils.getCurrentAccountId(), new Callback<Response<AmuseProduct>>() {
            @Override
            public void success(Response<AmuseProduct> amuseProductResponse, retrofit.client.Response response) {
                if (!isFinishing()) {
                    dismissProgressLoading();
                    if (amuseProductResponse.isSuccessed()) {
                        updateProduct(amuseProductResponse.mData);
                    } else {
                        showToast(amuseProductResponse.mMsg);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFinishing()) {
                    dismissProgressLoading();
                    showToast(error.getMessage());
                }
            }
        });
    }

    private void updateProduct(AmuseProduct data) {
        // The adapter is attached only here, so the list stays empty until the first detail loads;
        // each later refetch reattaches the same adapter.
        mRecyclerView.setAdapter(mAdapter);
        mProduct = data;
        mAdapter.setAmuseProduct(mProduct);
        // The min_price format string receives minPrice and is then parsed as HTML, so markup in
        // the resource styles the shown price.
        mPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.min_price, mProduct.minPrice)));
        // Only the exact string "1" counts as collected; any other value, including null, clears
        // the flag.
        if ("1".equals(mProduct.collectionStatus)) {
            mIsCollection = true;
        } else {
            mIsCollection = false;
        }
        // Fills the inherited mIsCollection, mType and mId before setUpCollectionView is called.
        mType = Product.ProductType.ENTERTAINMENT;
        mId = mProduct.id;
        setUpCollectionView();
    }

    private void init() {
        mProductService = ServiceUtils.getApiService().productService();
        mCommentService = ServiceUtils.getApiService().commentService();

        mAdapter = new AmuseProductAdapter(this, mRecyclerView);
        mToolbarCustom.setTitle("娱乐");
    }

    @OnClick(R.id.btn_buy)
    void onClick(View v) {
        // Nothing to buy until the product has loaded.
        if (mProduct == null) {
            showToast(R.string.common_inter_error);
            return;
        }
        // Builds a minimal Product carrying only the id, the ENTERTAINMENT type and the title, and
        // this is all the calendar price screen receives.
        Product product = new Product();
        product.id = mProduct.id;
        product.mType = Product.ProductType.ENTERTAINMENT;
        product.title = mProduct.title;
        Navigator.startCalendarPriceActivity(v.getContext() , product);
    }
}
