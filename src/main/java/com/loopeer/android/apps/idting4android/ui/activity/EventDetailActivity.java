/*
 * Shows one event product and its comment list in a recycler view, with the product id taken from
 * the launching intent. Creation reads the id, builds the services and adapter, then starts two
 * independent requests. The detail request installs the adapter and the collection state used by
 * the parent class. The comments request feeds the adapter. A new intent or a successful
 * comment-posting result repeats requests through the same adapter.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.EventProductAdapter;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class EventDetailActivity extends BaseShareDetailActivity {
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<Comment> mComments;
    private EventProduct mProduct;

    private String mProductId;
    private EventProductAdapter mAdapter;
    private ProductService mProductService;
    private CommentService mCommentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        setHomeAsFinish(true);
        // The id must be read before getData, and init must create the services and adapter before
        // it, or the requests would run with a null id or null services.
        parseIntent();
        init();
        getData();
        setupRecyclerView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches to the newly passed event and reloads both detail and comments; the adapter
        // keeps its old data until the new responses replace it.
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
        getEventDetail();
        getComments();
    }

    private void getComments() {
        // Requests comments for the current id as the event type, passing the fixed arguments "1"
        // and "5"; the response's total size goes to the adapter along with the list.
        mCommentService.getCommentList(mProductId, Product.ProductType.EVENT.toString(), "1", "5",
                new Callback<Response<List<Comment>>>() {
                    @Override
                    public void success(Response<List<Comment>> listResponse, retrofit.client.Response response) {
                        // Responses can arrive after the screen is closing; returning here avoids
                        // updating views or showing toasts for a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (listResponse.isSuccessed()) {
                            mComments = listResponse.mData;
                            mAdapter.setComments(listResponse.mTotalSize, mComments);
                        } else {
                            showToast(listResponse.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isFinishing()) {
                            return;
                        }
                        showToast(error.getMessage());
                    }
                });
    }

    private void getEventDetail() {
        showProgressLoading("");
        mProductService.productDetailEvent(mProductId,
                Product.ProductType.EVENT.toString(),
                AccountUtils.getCurrentAccountId(),
                new Callback<Response<EventProduct>>() {
                    @Override
                    public void success(Response<EventProduct> eventProductResponse, retrofit.client.Response response) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressLoading();
                        if (eventProductResponse.isSuccessed()) {
                            // The adapter is attached only here, so nothing is shown until the
                            // detail succeeds, even if comments were already handed to the
                            // adapter.
                            mRecyclerView.setAdapter(mAdapter);
                            mProduct = eventProductResponse.mData;
                            mAdapter.setEventProduct(mProduct);
                            // These inherited fields feed setUpCollectionView; a collectionStatus
                            // of "1" marks the event as collected, while "0" or null yields false,
                            // and calling equals on the literal needs no null check.
                            mType = Product.ProductType.EVENT;
                            mId = mProduct.id;
                            mIsCollection = "1".equals(mProduct.collectionStatus);
                            setUpCollectionView();
                        } else {
                            showToast(eventProductResponse.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isFinishing()) {
                            return;
                        }
                        // The loading indicator shown at the start of getEventDetail is dismissed
                        // on both paths, but only while the activity is not finishing.
                        dismissProgressLoading();
                        showToast(error.getMessage());
                    }
                });

    }

    private void init() {
        mProductService = ServiceUtils.getApiService().productService();
        mCommentService = ServiceUtils.getApiService().commentService();
        // mRecyclerView must already be bound because the adapter receives the view here, while
        // setupRecyclerView sets the layout manager later in onCreate.
        mAdapter = new EventProductAdapter(this, mRecyclerView);
        mToolbarCustom.setTitle("活动");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload comments after one has been posted
        if (requestCode == 2011 && resultCode == Activity.RESULT_OK) {
            // Only comments are fetched again; the event detail and collection state stay as
            // loaded.
            getComments();
        }
    }
}
