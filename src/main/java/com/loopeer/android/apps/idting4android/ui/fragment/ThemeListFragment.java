/*
 * Lists the products of one theme, with three tabs (all, events, free) and an optional sort and
 * day filter. onCreate reads the theme from the arguments and sets the service and the starting
 * tab. requestData calls one of two endpoints, chosen by the tab, with the city, location, sort
 * and filter. When a load completes, the tabs are highlighted, and for entertainment themes on the
 * all or free tab a second request fetches up to two activities and places them before the loaded
 * items before the list is redrawn. Tab clicks and a returned filter choice change the state and
 * reload.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.model.FilterDay;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.model.orderpay.SortItem;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ThemeListFragment extends PagedRecyclerViewFragment<Product> {


    @InjectView(R.id.container)
    LinearLayout mContainer;
    @InjectView(R.id.btn_filter)
    ImageButton mFilter;

    @InjectView(R.id.event)
    TextView mEvent;

    @InjectView(R.id.free)
    TextView mFree;

    @InjectView(R.id.all)
    TextView mAll;

    /**
     * Current tab. It picks the endpoint in requestData and the "0" or "1" flag sent to the
     * server.
     */
    private CurrentPageType mType;

    private List<Product> mData;
    /**
     * The latest activities fetched for the top of the list, replaced on each successful fetch.
     */
    private List<Product> mTopActivities;

    /**
     * Both stay null until the filter screen returns a result, and a null value is sent as a null
     * parameter.
     */
    private FilterDay mFilterDay;
    private SortItem mSortItem;

    private ThemeService mThemeService;
    private Theme mTheme;
    private ThemeListAdapter mAdapter;

    /**
     * The theme is kept in the arguments, so a fragment the system recreates gets it back in
     * onCreate, which also sets the service and the starting tab. The first tab shown is ALL.
     */
    public static Fragment newInstance(Theme theme) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_theme", theme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the base class builds the adapter, which is given the theme.
        mTheme = (Theme) getArguments().getSerializable("extra_theme");
        mThemeService = ServiceUtils.getApiService().themeService();
        mType = CurrentPageType.ALL;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_list, container, false);
        // Binding here means the tab and filter fields are set before onViewCreated and every
        // later callback.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override protected RecyclerViewAdapter createRecyclerViewAdapter() {
        mAdapter = new ThemeListAdapter(getActivity(), mTheme);
        return mAdapter;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
    }

    /**
     * Marks exactly one tab as selected. It runs after each completed load, so the highlight
     * changes only when data arrives.
     */
    private void updateButtonColor() {
        switch (mType) {
            case ALL:
                mAll.setSelected(true);
                mEvent.setSelected(false);
                mFree.setSelected(false);
                break;
            case EVENT:
                mEvent.setSelected(true);
                mAll.setSelected(false);
                mFree.setSelected(false);
                break;
            case FREE:
                mFree.setSelected(true);
                mAll.setSelected(false);
                mEvent.setSelected(false);
                break;
        }
    }

    @Override public Object getKeyForData(Product data) {
        return data.id;
    }

    @Override public void requestData(String page, String pageSize) {
        Location location = LocationUtils.getLocation();
        // The all and free tabs share one endpoint and differ only in the flag: ALL sends "0" and
        // FREE sends "1". Without a known location, both coordinates are sent as empty strings.
        if (mType == CurrentPageType.ALL || mType == CurrentPageType.FREE) {
            mThemeService.getThemeListProducts(
                    LocationUtils.getCityId(getActivity()), mTheme.id,
                    String.valueOf(location == null ? "" : location.longitude),
                    String.valueOf(location == null ? "" : location.latitude), page, pageSize,
                    mType == CurrentPageType.ALL ? "0" : "1", mSortItem == null ?
                            null : mSortItem.code, mFilterDay == null ?
                            null : mFilterDay.getParam(), getDataLoader());
        }
        // Events use their own endpoint. mType is EVENT in this branch, so the flag argument
        // evaluates to "1".
        if (mType == CurrentPageType.EVENT) {
            mThemeService.getThemeListLoaderActivities(
                    LocationUtils.getCityId(getActivity()), mTheme.id,
                    String.valueOf(location == null ? "" : location.longitude),
                    String.valueOf(location == null ? "" : location.latitude), page, pageSize,
                    mType == CurrentPageType.ALL ? "0" : "1", mSortItem == null ?
                            null : mSortItem.code, mFilterDay == null ?
                            null : mFilterDay.getParam(), getDataLoader());
        }
    }

    @Override public void onRequestComplete(Response<ArrayList<Product>> response) {
        super.onRequestComplete(response);
        // The screen may be gone by the time the reply arrives.
        if (getActivity() == null) {
            return;
        }
        // The tab highlight is set only after the screen check above, since it touches views.
        updateButtonColor();
        Location location = LocationUtils.getLocation();
        // Only entertainment themes on the all or free tab fetch extra activities. They ask for
        // page "1" with size "2", so at most two are returned.
        if ((mType == CurrentPageType.ALL || mType == CurrentPageType.FREE)
                && mTheme.mType == Product.ProductType.ENTERTAINMENT) {
            mThemeService.getThemeListActivities(
                    LocationUtils.getCityId(getActivity()), mTheme.id,
                    String.valueOf(location == null ? "" : location.longitude),
                    String.valueOf(location == null ? "" : location.latitude), "1",
                    "2", mType == CurrentPageType.ALL ? "0" : "1", mSortItem == null ?
                            null : mSortItem.code, mFilterDay == null ?
                            null : mFilterDay.getParam(),
                    new Callback<Response<List<Product>>>() {
                        @Override
                        public void success(Response<List<Product>> listResponse,
                                retrofit.client.Response response) {
                            // Puts the activities first. For example, items [p1, p2, p3] with
                            // activities [a1, a2] become [a1, a2, p1, p2, p3]. An unsuccessful
                            // reply leaves the items as they were.
                            if (listResponse.isSuccessed()) {
                                mTopActivities = listResponse.mData;
                                List<Product> tempProducts = new ArrayList<>();
                                tempProducts.addAll(mItems);
                                mItems.clear();
                                mItems.addAll(mTopActivities);
                                mItems.addAll(tempProducts);
                            }
                            // The list is redrawn whether the extra request succeeds or fails, so
                            // a failed fetch still shows the loaded products.
                            updateRecyclerView();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            updateRecyclerView();
                        }
                    });
        } else {
            updateRecyclerView();
        }
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh indicator in every case, but hides the footer progress only for
        // a load-more request.
        stopRefreshing();
        if (getDataLoader().isLoadMore()) {
            hideMoreProgress();
        }
    }

    @OnClick({R.id.btn_filter, R.id.all, R.id.free, R.id.event}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter:
                // Passes the current filter and sort so the other screen can start from them. The
                // reload right after uses the old values, and the chosen ones arrive in
                // onActivityResult.
                Navigator.startFilterSortActivity(ThemeListFragment.this, mFilterDay, mSortItem);
                onRefresh();
                break;
            case R.id.all:
                // Each tab click sets the tab and reloads from the first page. The highlight
                // follows once the load completes.
                mType = CurrentPageType.ALL;
                onRefresh();
                break;
            case R.id.free:
                mType = CurrentPageType.FREE;
                onRefresh();
                break;
            case R.id.event:
                mType = CurrentPageType.EVENT;
                onRefresh();
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2010:
                // A cancelled result or missing data keeps the current sort and filter and skips
                // the reload.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mSortItem = (SortItem) data.getSerializableExtra("extra_sort_item");
                    mFilterDay = (FilterDay) data.getSerializableExtra("extra_filter_day");
                    onRefresh();
                }
                break;
        }
    }

    /**
     * The three tabs of the list, one per clickable tab view.
     */
    public enum CurrentPageType {
        ALL, EVENT, FREE
    }
}
