/*
 * Shows a paged list of products of one ProductType, loaded through ProductService with the
 * current filter, sort value and location, under a bottom action bar for sorting and filtering.
 * onCreate reads the type and builds a default Filter. onViewCreated picks the empty text from the
 * host intent's search type, requests filter options, and adds the divider, the action bar and a
 * scroll listener. A sort choice or a returned filter replaces mSortValue or mFilterData and calls
 * onRefresh. The host must be a ProductsActivity for getTagId and a BaseActivity for its intent
 * and toasts.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Filter;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ProductsActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemHaveEndDecoration;
import com.loopeer.android.apps.idting4android.ui.views.ProductsActionBarView;
import com.loopeer.android.apps.idting4android.utils.ArrayUtils;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ProductsFragment extends PagedRecyclerViewFragment<Product> implements ProductsActionBarView.OnSortSelectListener {

    private static final String TAG = "ProductsFragment";
    private ProductService mProductService;
    private Product.ProductType mType;
    private Filter mFilterData;
    private SearchType mCurrentType;
    private ProductsActionBarView mActionBar;
    /**
     * A 1-based sort choice sent with every request. The action bar's position is mSortValue - 1,
     * so the default of 1 selects its first entry.
     */
    private int mSortValue = 1;
    /**
     * Read once in onCreate. When it is null, longitude and latitude are sent as empty strings.
     */
    private Location mLocation;

    /**
     * Assigned by ProductsFragment$$ViewInjector, so it must not be private. The action bar is
     * added into this layout.
     */
    @InjectView(R.id.container_parent) FrameLayout mLayoutParent;

    public static ProductsFragment newInstance(Product.ProductType type) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_product_type", type);
        productsFragment.setArguments(args);
        return productsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductService = ServiceUtils.getApiService().productService();
        // The type comes from the arguments that newInstance sets, so a fragment the system
        // recreates keeps it. The filter is built from mType.
        mType = (Product.ProductType) getArguments().getSerializable("extra_product_type");
        mFilterData = new Filter(mType);
        mLocation = IdtingApp.getInstance().getLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new ProductAdapter(getActivity());
    }

    @Override
    public void beforeLoadMore() {
        super.beforeLoadMore();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search type comes from the host activity's intent, not from the fragment arguments.
        // Null or DEFAULT keeps the generic no-data text, and the two checks below choose a more
        // specific one.
        mCurrentType = (SearchType) ((BaseActivity)getActivity()).
                getIntent().getSerializableExtra("extra_type");
        setEmptyText(mActivity.getString(R.string.no_data));
        if (SearchType.SEARCH.equals(mCurrentType)) {
            setEmptyText(mActivity.getString(R.string.no_search_data));
        }
        if (SearchType.FILTER.equals(mCurrentType)) {
            setEmptyText(mActivity.getString(R.string.no_filter_data));
        }
        // Retrofit delivers this callback on the main thread, so it cannot run before
        // updateActionView below has created mActionBar in this same call.
        getFilterData();
        updateActionView();
    }

    private void setUpRecyclerView() {
        getRecyclerView().addItemDecoration(
                new DividerItemHaveEndDecoration(getActivity(),
                        LinearLayoutManager.VERTICAL));
    }

    @Override
    public Object getKeyForData(Product data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        String area = null;

        // Only WALK and TICKET send an area: WALK sends end city ids and TICKET sends area ids.
        // Other types send null.
        switch (mType){
            case WALK:
                area = ArrayUtils.formatArrayToString(mFilterData.endcityId);
                break;
            case TICKET:
                area = ArrayUtils.formatArrayToString(mFilterData.areaId);
                break;
        }


        // Filter arrays are joined with ArrayUtils.formatArrayToString, and three parameters are
        // always null. getDataLoader() is passed as the callback, which hands the page back to the
        // paged base class.
        mProductService.productList(((ProductsActivity)getActivity()).getTagId(), mType.toString(),
                ArrayUtils.formatArrayToString(mFilterData.daysId),
                ArrayUtils.formatArrayToString(mFilterData.subjectId),
                ArrayUtils.formatArrayToString(mFilterData.endscenicId),
                area,
                null,
                null,
                null,
                ArrayUtils.formatArrayToString(mFilterData.typeId),
                ArrayUtils.formatArrayToString(mFilterData.starId),
                mSortValue,
                page, pageSize,
                PrefUtils.getPrefLocation(getActivity()),
                String.valueOf(mLocation == null ? "" : mLocation.longitude),
                String.valueOf(mLocation == null ? "" : mLocation.latitude),
                getDataLoader());
    }

    private void updateActionView() {
        // The divider is added before the action bar, and the action bar before the scroll
        // listener, which animates mActionBar.
        setUpRecyclerView();
        addActionBarView();
        addRecyclerListener();
    }

    private void addActionBarView() {

        // Wrap-content size with bottom gravity pins the bar to the bottom of mLayoutParent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        mActionBar = new ProductsActionBarView(getActivity());
        updateProductActionBarData();
        mLayoutParent.addView(mActionBar, params);
    }

    private void updateProductActionBarData() {
        mActionBar.setData(mType);
        mActionBar.setOnSortSelectListener(this);
        mActionBar.setSelectedFilter(mFilterData);
        // Sort values are 1-based and bar positions 0-based, so mSortValue 3 selects position 2.
        mActionBar.setCurrentPosition(mSortValue - 1);
    }

    private void getFilterData() {
        mProductService.queryData(((ProductsActivity)getActivity()).getTagId(), mType.toString(), PrefUtils.getPrefLocation(getActivity()), new Callback<Response<Filter>>() {
            @Override
            public void success(Response<Filter> filterResponse, retrofit.client.Response response) {
                // Filter options apply only when the response reports success and carries data;
                // otherwise the bar keeps what it had.
                if (filterResponse.isSuccessed() && filterResponse.mData != null) {
                    mActionBar.setFilterData(filterResponse.mData);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The fragment may be detached when the request fails. getActivity() then returns
                // null and no toast is shown.
                if (ProductsFragment.this.getActivity() != null) {
                    ((BaseActivity)ProductsFragment.this.getActivity()).showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The empty text switches to the filter message as soon as a result arrives. The returned
        // Filter replaces mFilterData and triggers a reload only if it has the same product type
        // as this fragment.
        if (requestCode == 2007 && data != null) {
            mCurrentType = SearchType.FILTER;
            setEmptyText(mActivity.getString(R.string.no_filter_data));
            Filter filter = (Filter) data.getSerializableExtra("extra_filter_selected");
            if (filter.mType == mFilterData.mType) {
                mFilterData = filter;
                updateProductActionBarData();
                onRefresh();
            }
        }
    }

    @Override
    public void onRequestComplete(Response<ArrayList<Product>> response) {
        super.onRequestComplete(response);
        // Passes the base class's mItems to the bar after each completed request.
        mActionBar.setProducts(mItems);
    }

    // Shows the action bar when scrolling up and hides it when scrolling down.
    private void addRecyclerListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up by more than 1 pixel shows the bar, and it animates only if the bar
                // was hidden. With bottom 1600 and btnHeight 144, Y slides from 1600 to 1456 in
                // 500 ms. Scrolling down by more than 5 pixels hides it. Values from -1 to 5
                // change nothing.
                int bottom = getRecyclerView().getBottom();
                int btnHeight = getResources().getDimensionPixelSize(R.dimen.btn_height);
                if (dy < -1) {
                    if (mActionBar.getVisibility() != View.VISIBLE) {
                        ObjectAnimator.ofFloat(mActionBar, "Y", bottom, bottom - btnHeight).setDuration(500).start();
                    }
                    mActionBar.setVisibility(View.VISIBLE);
                }

                if (dy > 5) {
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(mActionBar, "Y", mActionBar.getTop(), mActionBar.getBottom());
                    objectAnimator.setDuration(500);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mActionBar.setVisibility(View.GONE);
                        }
                    });
                    objectAnimator.start();
                }
            }
        });
    }

    @Override
    public void onSortSelect(int value) {
        // A new sort value reloads the list through onRefresh.
        mSortValue = value;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mActionBar already exists here because onViewCreated runs before onResume.
        mActionBar.setProducts(mItems);
    }

    /**
     * Read from the host intent's extra_type. onActivityResult also sets it to FILTER.
     */
    public enum SearchType {
        DEFAULT, SEARCH, FILTER
    }

    public enum ViewType {
        PRODUCTS, COLLECTION
    }

}
