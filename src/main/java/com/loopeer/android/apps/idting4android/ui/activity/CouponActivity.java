/*
 * Lists coupons through the shared paged recycler base class, in one of two modes. The mode is
 * chosen by the intent action: the user's own coupons from the account, or the coupons that apply
 * to a product described by a CouponWithProduct extra. requestData picks the matching
 * account-service call, and both calls deliver into the base class's data loader. The adapter is
 * told which mode it is in.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.laputapp.http.Response;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.CouponWithProduct;
import com.loopeer.android.apps.idting4android.model.Coupons;
import com.loopeer.android.apps.idting4android.ui.adapter.CouponAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemCouponDecoration;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.ArrayList;

public class CouponActivity extends RecyclerViewBaseActivity<Coupons> {
    private AccountService mAccountService;
    /**
     * This is true only when the intent action equals the account coupon action. Any other action
     * means product mode.
     */
    private boolean isFromAccount;
    private CouponWithProduct mCouponWithProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initService();
        parseIntent();
    }

    private void initService() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        isFromAccount = "com.loopeer.app.idting.coupon_from_account".equals(intent.getAction());
        mCouponWithProduct = (CouponWithProduct) intent.getSerializableExtra("EXTRA_COUPON_PRODUCT");
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        // The adapter gets the mode flag, so it can render the two kinds of list differently.
        return new CouponAdapter(this,isFromAccount);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // A grey background with dividers spaced by the default padding separates the coupon
        // cards, and an empty-state text is set for when no coupons come back.
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.windowBackgroundGray));
        getRecyclerView().addItemDecoration(new DividerItemCouponDecoration(
                getResources().getDimensionPixelSize(R.dimen.default_padding)));

        setEmptyText(R.string.empty_coupon);
    }

    @Override
    public Object getKeyForData(Coupons data) {
        // The coupon object itself serves as its key, so identity depends on how Coupons defines
        // equality.
        return data;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // page and pageSize are ignored, so each request asks for the whole list. Product mode
        // needs the CouponWithProduct extra, and sends its id, type, quantity as a string, and
        // start and end days along with the account id and token.
        if (isFromAccount) {
            mAccountService.getAccountCouponsList(AccountUtils.getCurrentAccountId(),AccountUtils.getAccountToken(),getDataLoader());
        }else{
            mAccountService.getProductCouponsList(mCouponWithProduct.id,mCouponWithProduct.type.toString(),Integer.toString(mCouponWithProduct.num),
                    AccountUtils.getCurrentAccountId(),AccountUtils.getAccountToken(),mCouponWithProduct.startDay,mCouponWithProduct.endDay,getDataLoader());
        }
    }

    @Override
    public void onRequestComplete(Response<ArrayList<Coupons>> response) {
        super.onRequestComplete(response);
    }

    @Override
    public void onRequestFailure(Response<ArrayList<Coupons>> response) {
        super.onRequestFailure(response);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
       }else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    private void setupActionBar(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
