/*
 * Shows one product and lets the user call the service line or start a booking. onCreate reads the
 * product from the intent or from a link URI. It then loads the product's comments and, once that
 * request ends either way, the detail for the product's type. The detail is stored on the shared
 * mProduct and pushed to the fragment adapter and every ProductDetailFragment. The comment wrapper
 * starts as an empty placeholder until comments arrive, and booking and page switching are refused
 * until the type's detail has loaded.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.CommentWrapper;
import com.loopeer.android.apps.idting4android.model.Hotel;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Ticket;
import com.loopeer.android.apps.idting4android.model.Walk;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductFragmentSwitchAdapter;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailFragment;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Umeng social service, used here only to route sign-in results through onActivityResult.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @InjectView(R.id.btn_product_buy)
    Button mButtonBuy;
    @InjectView(R.id.btn_product_phone)
    Button mButtonPhone;
    @InjectView(R.id.container)
    FrameLayout mContainer;
    private ProductService mProductService;

    /**
     * Shared state: the intent or link supplies it, and each detail callback attaches its part
     * (walk, hotel or ticket) to this same object before updateData hands it on.
     */
    private Product mProduct;
    private ProductFragmentSwitchAdapter mSwitchAdapter;
    /**
     * Id sent with detail requests; parseIntentData picks it so that it matches mProduct.id, which
     * the comment request uses.
     */
    private String mProductId;
    private CommentService mCommentService;
    private CommentWrapper mCommentWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // parseIntentData returns false only when a link was forwarded to another screen and
        // finish was called, so setup is skipped.
        if (parseIntentData()) {
            mProductService = ServiceUtils.getApiService().productService();
            mCommentService = ServiceUtils.getApiService().commentService();
            // getData only starts requests; their callbacks run after onCreate returns, so the
            // adapter built below exists by the time updateData uses it.
            getData();
            mSwitchAdapter = new ProductFragmentSwitchAdapter(getSupportFragmentManager(), mContainer, mProduct);
            updateView();
            // This runs after the comment request has started, but still before its response,
            // which replaces the placeholder on success; on failure the empty wrapper with counts
            // "0" stays.
            initCommentWrapper();
        }
    }

    private void getData() {
        // Detail is not fetched here: getCommentData chains to it, so comments and detail load one
        // after the other.
        getCommentData();
    }

    private void initCommentWrapper() {
        mCommentWrapper = new CommentWrapper("0", "0", new ArrayList<Comment>(), mProduct);
    }

    /**
     * Types other than WALK, GROUP, HOTEL and TICKET fetch no detail. A group tour is a walk-shaped
     * product.
     */
    private void getProductDetailData() {
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                getWalkDetail();
                break;
            case HOTEL:
                getHotelDetail();
                break;
            case TICKET:
                getTicketDetail();
                break;
        }
    }

    private void getTicketDetail() {
        // A successful response with data stores the ticket and refreshes the views; otherwise the
        // message is toasted and mProduct.ticket stays null, which keeps booking and switching
        // blocked.
        mProductService.productDetailTicket(mProductId, mProduct.mType.toString(), getUid(), new Callback<Response<Ticket>>() {
            @Override
            public void success(Response<Ticket> ticketResponse, retrofit.client.Response response) {
                if (ticketResponse.isSuccessed() && ticketResponse.mData != null) {
                    mProduct.ticket = ticketResponse.mData;
                    updateData();
                } else {
                    showToast(ticketResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                showToast(error.getMessage());
            }
        });
    }

    private void getHotelDetail() {
        mProductService.productDetailHotel(mProductId, mProduct.mType.toString(), getUid(), new Callback<Response<Hotel>>() {
            @Override
            public void success(Response<Hotel> hotelResponse, retrofit.client.Response response) {
                if (hotelResponse.isSuccessed() && hotelResponse.mData != null) {
                    mProduct.hotel = hotelResponse.mData;
                    // The map reads the product's place, which a product opened by id lacks.
                    mProduct.mapCoord = mProduct.hotel.mapCoord;
                    updateData();
                } else {
                    showToast(hotelResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void getWalkDetail() {
        mProductService.productDetailWalk(mProductId, mProduct.mType.toString(), getUid(), new Callback<Response<Walk>>() {
            @Override
            public void success(Response<Walk> walkResponse, retrofit.client.Response response) {
                if (walkResponse.isSuccessed() && walkResponse.mData != null) {
                    mProduct.walk = walkResponse.mData;
                    // Only walks and group tours copy their title onto the product.
                    mProduct.title = mProduct.walk.title;
                    updateData();
                } else {
                    showToast(walkResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                showToast(error.getMessage());
            }
        });
    }

    private void getCommentData() {
        // The progress indicator covers only the comment request; both paths dismiss it before the
        // detail request starts.
        showProgressLoading("");
        mCommentService.getCommentListInProductDetail(mProduct.id, mProduct.mType.toString(), new retrofit.Callback<Response<CommentWrapper>>() {
            @Override
            public void success(Response<CommentWrapper> commentWrapperResponse, retrofit.client.Response response) {
                dismissProgressLoading();
                // On success the server's wrapper replaces the placeholder and gets alterProduct
                // pointed at the shared product; an unsuccessful flag keeps the old wrapper.
                if (commentWrapperResponse.isSuccessed()) {
                    CommentWrapper commetnWrapper = commentWrapperResponse.mData;
                    commetnWrapper.alterProduct = mProduct;
                    mCommentWrapper = commetnWrapper;
                }
                // Called on success and failure alike, so a comment error never blocks the product
                // detail.
                getProductDetailData();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressLoading();
                getProductDetailData();
            }
        });
    }

    /**
     * Null only until initCommentWrapper runs in onCreate; after that it holds the placeholder or
     * the loaded comments.
     */
    public CommentWrapper getCommentWrapper() {
        return mCommentWrapper;
    }

    private String getUid() {
        return AccountUtils.getCurrentAccountId();
    }

    /**
     * Only walks and group tours can be bought here. The buy button is hidden for hotels and tickets.
     */
    private void updateView() {
        switch (mProduct.mType) {
            case WALK:
                break;
            case HOTEL:
            case TICKET:
                mButtonBuy.setVisibility(View.GONE);
                break;
        }
    }

    public void switchView() {
        // Each type's guard stops the switch with an error toast until that type's detail has
        // loaded; types with no case switch at once.
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                if (mProduct.walk == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
            case HOTEL:
                if (mProduct.hotel == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
            case TICKET:
                if (mProduct.ticket == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
        }
        mSwitchAdapter.switchView(mContainer);
    }

    private boolean parseIntentData() {
        // A product passed as an extra takes precedence; the link URI is read only when the extra
        // is missing.
        mProduct = (Product) getIntent().getSerializableExtra("extra_product");
        if (mProduct == null && !parseH5()) {
            return false;
        }
        // Example: dataId "42" and id "7" give mProductId "42" and rewrite id to "42"; an empty
        // dataId with id "7" leaves both "7". Either way the comment and detail requests use the
        // same id.
        mProductId = mProduct.dataId;
        if(TextUtils.isEmpty(mProduct.dataId)) {
            mProductId = mProduct.id;
        } else {
            mProduct.id = mProduct.dataId;
        }

        return true;
    }

    private boolean parseH5() {
        // Reads pid and type from the link's query string; a product built here has only dataId
        // and type set until the detail callbacks fill in more.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String pid = uri.getQueryParameter("pid");
            String type = uri.getQueryParameter("type");

            Product product = new Product();
            product.dataId = pid;
            product.mType = Product.ProductType.fromValue(type);
            mProduct = product;
            // Types shown by other screens are forwarded there with the same pid and this activity
            // finishes; returning false tells onCreate to skip setup.
            switch (product.mType) {
                case ENTERTAINMENT:
                    Navigator.startAmuseProductDetailActivity(this, pid);
                    finish();
                    return false;
                case EVENT:
                    Navigator.startEventDetailActivity(this, pid);
                    finish();
                    return false;
                case SHOP:
                    Navigator.startShopDetailActivity(this, pid);
                    finish();
                    return false;
                case TALENT:
                    Navigator.startExpertDetailActivity(this, pid);
                    finish();
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    @OnClick({R.id.btn_product_buy, R.id.btn_product_phone})
    public void onClick(View v) {
        // The two buttons are told apart by id; both injector listeners call this method.
        switch (v.getId()) {
            case R.id.btn_product_phone:
                showDialog();
                break;
            case R.id.btn_product_buy:
                doProductBuy();
                break;
        }
    }

    public void doProductBuy() {
        // Same per-type guard as switchView: the calendar price screen opens only once the detail
        // for the product's type is present, and types with no case pass through.
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                if (mProduct.walk == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
            case HOTEL:
                if (mProduct.hotel == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
            case TICKET:
                if (mProduct.ticket == null) {
                    showToast(R.string.common_inter_error);
                    return;
                }
                break;
        }
        Navigator.startCalendarPriceActivity(this, mProduct);
    }

    private void showDialog() {
        // The official number string is inserted into the message and is also what the positive
        // button dials; the negative button only dismisses.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.phone_dialog_title, getResources().getString(R.string.phone_dialog_offical_phone)))
                .setPositiveButton(R.string.phone_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigator.callPhoneNumber(ProductDetailActivity.this, getResources().getString(R.string.phone_dialog_offical_phone));
                    }
                })
                .setNegativeButton(R.string.phone_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Position 0 closes the screen; at any other position Back asks the adapter to switch
        // views instead of leaving.
        if (mSwitchAdapter.getCurrentPosition() == 0) {
            finish();
        } else {
            mSwitchAdapter.switchView(mContainer);
        }
    }

    private void updateData() {
        // The adapter and every attached ProductDetailFragment get the updated product;
        // getFragments may return null, hence the check.
        mSwitchAdapter.updateProduct(mProduct);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ProductDetailFragment) {
                    ((ProductDetailFragment) fragment).updateProduct(mProduct);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2011 returning RESULT_OK reruns the whole load chain, comments first and then
        // detail.
        if (requestCode == 2011 && resultCode == RESULT_OK) {
            getData();
        }

        // Every result is also offered to the Umeng SSO handler registered for that request code,
        // if there is one.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
