/*
 * Base for detail screens whose toolbar offers back, a collection toggle and share. The
 * setContentView override builds the account service and sets up the toolbar as soon as a layout
 * is set. Subclasses fill mId, mType and mIsCollection, which the menu actions read. The
 * collection item's icon follows mIsCollection: setUpCollectionView draws it from the flag, and
 * doAddCollection flips both the flag and the icon after a server reply that reports success.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ShareUtil;

import retrofit.RetrofitError;

public class BaseShareDetailActivity extends BaseActivity {

    @InjectView(R.id.toolbar_custom) Toolbar mToolbarCustom;

    protected String mId;
    protected Product.ProductType mType;
    protected boolean mIsCollection;

    private AccountService mAccountService;

    @Override
    public void setContentView(int layoutResID) {
        // setUpBar reads mToolbarCustom, so that field must be bound by the time the parent
        // setContentView returns.
        super.setContentView(layoutResID);
        mAccountService = ServiceUtils.getApiService().accountService();
        setUpBar();
    }

    protected void setUpBar() {
        mToolbarCustom.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the activity with finish instead of going through onBackPressed.
                finish();
            }
        });
        mToolbarCustom.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // The collection menu is inflated before the share menu so that its item comes first.
        // updateCollectionIcon relies on this when it takes the item at index 0.
        mToolbarCustom.inflateMenu(R.menu.collection);
        mToolbarCustom.inflateMenu(R.menu.share);
        mToolbarCustom.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_collection:
                        doAddCollection();
                        break;
                    case R.id.menu_share:
                        ShareUtil.doShare(BaseShareDetailActivity.this, mId, mType);
                        break;
                }
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
    }

    protected void setUpCollectionView() {
        // The size check stops getItem(0) from running on an empty menu. mIsCollection should be
        // set before this is called so that the icon matches the flag.
        if (mToolbarCustom.getMenu().size() > 0) {
            if (mIsCollection) updateCollectionIcon(R.drawable.ic_favorite_dark);
            else updateCollectionIcon(R.drawable.ic_favorite);
        }
    }

    private void updateCollectionIcon(int imageRes) {
        MenuItem collectionItem = mToolbarCustom.getMenu().getItem(0);
        collectionItem.setIcon(imageRes);
    }

    protected void doAddCollection() {
        if (Navigator.checkLoginToLogin(this)) {
            // The flag and icon change only on a reply that reports success, so a refused or
            // failed request leaves both as they were. mType must be non-null for toString.
            if (mIsCollection) {
                // An item that is already collected is removed, and otherwise it is added. The
                // reply's message is shown whether or not the reply reports success.
                mAccountService.collectionDel(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), mId, mType.toString(), new retrofit.Callback<Response>() {
                    @Override
                    public void success(Response response, retrofit.client.Response rawResponse) {
                        showToast(response.mMsg);
                        if (!response.isSuccessed()) return;
                        updateCollectionIcon(R.drawable.ic_favorite);
                        mIsCollection = false;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToast(error.getMessage());
                    }
                });
            } else {
                mAccountService.collectionAdd(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), mId, mType.toString(), new retrofit.Callback<Response>() {
                    @Override
                    public void success(Response response, retrofit.client.Response rawResponse) {
                        showToast(response.mMsg);
                        if (!response.isSuccessed()) return;
                        updateCollectionIcon(R.drawable.ic_favorite_dark);
                        mIsCollection = true;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToast(error.getMessage());
                    }
                });
            }
        }
    }
}
