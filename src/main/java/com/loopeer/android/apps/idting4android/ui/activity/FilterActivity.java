/*
 * Lets the user pick filter values for one product type and returns the choice to the caller.
 * parseIntentData reads the type, the available filter options and any earlier selection.
 * setRecyclerView builds a ProductFilterAdapter that is given this activity, and setDatas then
 * hands it the filter names for that type. The public methods read from the options or read and
 * change the current selection, and they refresh the list after changes. Clear empties the
 * selection, while submit returns it as "extra_filter_selected" with RESULT_OK and finishes.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Filter;
import com.loopeer.android.apps.idting4android.model.FilterItem;
import com.loopeer.android.apps.idting4android.model.FilterName;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductFilterAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity {

    /**
     * Product type taken from the intent; it picks which filter names setDatas lists.
     */
    private Product.ProductType mType;
    /**
     * The options available for each filter name, read by getFilterData; this is never the user's
     * selection.
     */
    private Filter mFilterData;

    /**
     * The user's selection, which is either passed in or new, and is what submit returns.
     */
    private Filter mCurrentFilter;
    private ProductFilterAdapter mAdaper;


    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.container)
    FrameLayout mContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_select);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_close);

        parseIntentData();
        // setRecyclerView must run before setDatas, because every set...FilterData method uses
        // mAdaper.
        setRecyclerView();
        setDatas();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        mType = Product.ProductType.fromValue(intent.getStringExtra("extra_product_type"));
        mFilterData = (Filter) intent.getSerializableExtra("extra_filter");
        // With no earlier choice in the intent, the choice starts empty.
        Filter selected = (Filter) intent.getSerializableExtra("extra_filter_selected");
        mCurrentFilter = selected != null ? selected : new Filter(mType);
    }

    private void setDatas() {
        // A type other than these three leaves the adapter with no filter names.
        switch (mType) {
            case TICKET:
                setTicketFilterData();
                break;
            case HOTEL:
                setHotelFilterData();
                break;
            case WALK:
                setWalkFilterData();
                break;
        }
    }

    /**
     * Walk products list four filters, in the order added: end city, scenic spot, subject and
     * days.
     */
    private void setWalkFilterData() {
        ArrayList<FilterName> filterNameIndexes = new ArrayList<>();

        filterNameIndexes.add(new FilterName(FilterName.FilterType.ENDCITY));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.ENDSCENICWALK));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.SUBJECTWALK));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.DAYS));

        mAdaper.setData(filterNameIndexes);
        mAdaper.notifyDataSetChanged();
    }

    /**
     * Hotel products list four filters: type, star, scenic spot and subject.
     */
    private void setHotelFilterData() {
        ArrayList<FilterName> filterNameIndexes = new ArrayList<>();

        filterNameIndexes.add(new FilterName(FilterName.FilterType.TYPE));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.STAR));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.ENDSCENICHOTEL));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.SUBJECTHOTEL));

        mAdaper.setData(filterNameIndexes);
        mAdaper.notifyDataSetChanged();

    }

    /**
     * Ticket products list only two filters: subject and area.
     */
    private void setTicketFilterData() {
        ArrayList<FilterName> filterNameIndexes = new ArrayList<>();

        filterNameIndexes.add(new FilterName(FilterName.FilterType.SUBJECTTICKET));
        filterNameIndexes.add(new FilterName(FilterName.FilterType.AREA));

        mAdaper.setData(filterNameIndexes);
        mAdaper.notifyDataSetChanged();
    }

    private void setRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The adapter receives this activity, the fragment manager and mContainer.
        mAdaper = new ProductFilterAdapter(this, getSupportFragmentManager(), mContainer);
        mRecyclerView.setAdapter(mAdaper);

    }

    @OnClick({R.id.btn_filter_clear, R.id.btn_filter_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter_clear:
                clearCurrentFilter();
                break;
            case R.id.btn_filter_submit:
                // The result uses the same key as the incoming selection, so a caller can pass it
                // back in the next time this screen opens.
                Intent result = new Intent();
                result.putExtra("extra_filter_selected", mCurrentFilter);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Stores the value in the current selection, then redraws the whole list so rows show the new
     * choice.
     */
    public void setCurrentFilterValue(FilterName filterName, FilterItem filterItem) {
        mCurrentFilter.setCurrentFilterValue(filterName, filterItem);
        mAdaper.notifyDataSetChanged();
    }

    public boolean getCurrentFilterValueHave(FilterName filterName) {
        return mCurrentFilter.getCurrentFilterValueHave(filterName);
    }

    public ArrayList<String> getCurrentFilterValue(FilterName filterName) {
        return mCurrentFilter.getCurrentFilterValue(filterName);
    }

    /**
     * Empties the selection in place and asks the adapter to refresh, without closing the screen
     * or setting a result.
     */
    public void clearCurrentFilter() {
        mCurrentFilter.clearCurrentFilter();
        mAdaper.refreshContent();
    }

    /**
     * Reads from the options passed in, not from the current selection.
     */
    public ArrayList<FilterItem> getFilterData(FilterName filterName) {
        return mFilterData.getFilterData(filterName);
    }

}
