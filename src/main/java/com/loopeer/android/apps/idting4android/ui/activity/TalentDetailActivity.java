/*
 * Shows a talent's details. Unlike the shop screen, the pager adapter needs only the talent id, so
 * init builds it and the header and tabs are set up at once while the fetch through AccountService
 * runs. The response fills the header views and the collect button's selected state, which the
 * collect click reads to add or remove a collection. On a page change, the newly shown tab's
 * holder is lined up with the header's current position.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Talent;
import com.loopeer.android.apps.idting4android.ui.adapter.ExpertDetailPageAdapter;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import retrofit.RetrofitError;

public class TalentDetailActivity extends BaseDetailActivity {

    private Talent mTalent;
    @InjectView(R.id.sign)
    TextView mSign;

    @InjectView(R.id.container)
    LinearLayout mContainer;

    @InjectView(R.id.rating_bar)
    RatingBar mRatingBar;

    @InjectView(R.id.bar_collect)
    ImageView mBarCollect;

    /**
     * Created in init, which must run before getData.
     */
    protected AccountService mAccountService;
    @InjectView(R.id.rank_v)
    ImageView mRankV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = Product.ProductType.TALENT;
        setContentView(R.layout.activity_expert_detail);
        setHomeAsFinish(true);
        ButterKnife.inject(this);
        parseIntent();
        // Builds the adapter and service before the fetch and before the header and tabs use the
        // adapter.
        init();
        updateToolBar();
        getData();
        // Header and tabs are set up without waiting for the fetch to finish.
        setupHeader();
        setupTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mId = intent.getStringExtra("extra_talent_id");
        // The pages are built for one talent id, so they are built again for the new one.
        init();
        getData();
        // Tabs are not set up again here; only the adapter, data and header are refreshed.
        setupHeader();
    }

    @Override
    protected FragmentPagerAdapter createFragmentPagerAdapter() {
        // Built from mId alone, so it can exist before the talent loads.
        return new ExpertDetailPageAdapter(getSupportFragmentManager(), mId );
    }

    private void init() {
        mAdapter = createFragmentPagerAdapter();
        ((ExpertDetailPageAdapter) mAdapter).setUpListener(this);
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    private void getData() {
        // The current account id is sent with the talent id.
        mAccountService.expertDetail(AccountUtils.getCurrentAccountId(), mId, new retrofit.Callback<Response<Talent>>() {
            @Override
            public void success(Response<Talent> talentResponse, retrofit.client.Response response) {
                // On a reported failure mTalent keeps its previous value, null on a first load, so
                // the click guard still blocks.
                if (talentResponse.isSuccessed()) {
                    mTalent = talentResponse.mData;
                    updateData();
                } else {
                    showToast(talentResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void updateData() {
        ImageDisplayHelper.displayImage(mLogo, mTalent.logo);
        ImageDisplayHelper.displayImage(mAvatar, mTalent.avatar);
        mName.setText(mTalent.nickname);
        mSign.setText(mTalent.intro);
        mPicCount.setText(mTalent.picNum);
        // starNum must parse as a float, e.g. "4.5" gives 4.5 stars; null or non-numeric text
        // throws here.
        mRatingBar.setRating(Float.parseFloat(mTalent.starNum));
        mRankStar.setVisibility("1".equals(mTalent.grade) ? View.VISIBLE : View.GONE );
        // Only master "1" shows the rank badge.
        mRankV.setVisibility("1".equals(mTalent.master) ? View.VISIBLE : View.GONE);
        // The selected state records whether the talent is already collected; onClick reads it to
        // choose between delete and add.
        if ("1".equals(mTalent.collectionStatus)) {
            mBarCollect.setSelected(true);
        } else {
            mBarCollect.setSelected(false);
        }

    }

    private void parseIntent() {
        mId = getIntent().getStringExtra("extra_talent_id");
    }

    @Override
    public void onPageSelected(int position) {
        SparseArrayCompat<SlidingTabHolder> tabHolders = ((ExpertDetailPageAdapter) mAdapter).getSlidingTabHolders();
        // valueAt takes the entry at this index in key order, which is the holder for this page
        // when holders exist for every page up to it.
        SlidingTabHolder currentHolder = tabHolders.valueAt(position);

        if (currentHolder != null) {
            // Passes the header's current y so the new tab lines up with how far the header has
            // scrolled.
            currentHolder.adjustHolder((int) mShowDetailHeader.getY());
        }

    }

    @Override
    public int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.talent_show_detail_header_height);
    }

    @Override
    public int getHeaderMinHeight() {
        // One action bar plus one button row: e.g. 56 and 48 px give a 104 px collapsed header.
        return getResources().getDimensionPixelSize(R.dimen.show_detail_header_actionbar_size) + getResources().getDimensionPixelSize(R.dimen.btn_height);
    }

    @OnClick(R.id.bar_collect)
    void onClick(View view) {
        // Following needs the talent, which may still be loading or have failed to load.
        if (mTalent == null) {
            showToast(R.string.common_inter_error);
            return;
        }
        switch (view.getId()) {
            case R.id.bar_collect:
                // Selected means already collected, so a click removes it; otherwise it adds it.
                if (mBarCollect.isSelected()) {
                    AccountUtils.deleteCollection(mTalent.id, Product.ProductType.TALENT, view.getContext(), mBarCollect);
                } else {
                    // The button is passed along with the talent id, the type and the context.
                    AccountUtils.addCollection(mTalent.id, Product.ProductType.TALENT, view.getContext(), mBarCollect);
                }
                break;
            default:
                break;
        }
    }

}
