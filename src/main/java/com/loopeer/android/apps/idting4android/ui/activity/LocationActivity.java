/*
 * Lists cities next to an index scroller. onCreate sets the toolbar icon and layout manager and
 * starts two DestinationService requests. Hot cities go straight to the adapter, while the full
 * city list becomes CustomerLocation entries made of name and id. When that list arrives,
 * createData attaches the adapter and divider, then links the list and the scroller to each other.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.DestinationService;
import com.loopeer.android.apps.idting4android.indexscroller.CustomerLocation;
import com.loopeer.android.apps.idting4android.indexscroller.IndexScrollerRecycler;
import com.loopeer.android.apps.idting4android.indexscroller.LocationAdapter;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.idting4android.ui.manager.ScrollingLinearLayoutManager;
import com.loopeer.android.apps.idting4android.ui.widget.LocationRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class LocationActivity extends BaseActivity {

    @InjectView(R.id.listview)
    LocationRecyclerView mRecyclerView;
    @InjectView(R.id.index_scroller)
    IndexScrollerRecycler mScroller;
    /**
     * Entries are appended on each createData call, and nothing here clears the list.
     */
    ArrayList<CustomerLocation> locationList;
    private LocationAdapter mAdapter;
    private DestinationService mDestinationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mToolbar.setNavigationIcon(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false, 200));

        locationList = new ArrayList<>();
        mDestinationService = ServiceUtils.getApiService().destinationService();

        getData();
    }

    private void getData() {
        // Both requests run at the same time, and their callbacks can arrive in either order.
        getHotCitys();
        getCitys();
    }

    private void getHotCitys() {
        mDestinationService.searchHotCity(new retrofit.Callback<Response<List<Area>>>() {
            @Override
            public void success(Response<List<Area>> listResponse, retrofit.client.Response response) {
                // A failed reply or missing data leaves the hot areas unset, and a network failure
                // is ignored.
                if (listResponse.isSuccessed() && listResponse.mData != null)
                    mAdapter.setHotArea(listResponse.mData);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void getCitys() {
        // The loading dialog covers only the full-city request and is dismissed in both callbacks
        // before the reply is checked.
        showProgressLoading("");
        mDestinationService.getALLCity(new retrofit.Callback<Response<List<Area>>>() {
            @Override
            public void success(Response<List<Area>> listResponse, retrofit.client.Response response) {
                dismissProgressLoading();
                if (listResponse.isSuccessed() && listResponse.mData != null)
                    createData(listResponse.mData);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressLoading();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The adapter is created here or in createData, whichever runs first, so both paths share
        // one instance.
        if (mAdapter == null)
            mAdapter = new LocationAdapter(LocationActivity.this);
    }

    private void createData(List<Area> area) {
        // Each Area becomes a CustomerLocation built from its name and id, in the order the server
        // returned them.
        for (int i = 0; i < area.size(); i++) {
            locationList.add(new CustomerLocation(area.get(i).name, area.get(i).id));
        }
        if (mAdapter == null)
            mAdapter = new LocationAdapter(LocationActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(LocationActivity.this,
                LinearLayoutManager.VERTICAL, 0, -1));
        mAdapter.setData(locationList);
        mAdapter.notifyDataSetChanged();
        // The scroller and the list get references to each other only after the adapter has its
        // data.
        mScroller.setPositionOffset(1);
        mRecyclerView.setScroller(mScroller);
        mScroller.setRecyclerView(mRecyclerView);
    }

}
