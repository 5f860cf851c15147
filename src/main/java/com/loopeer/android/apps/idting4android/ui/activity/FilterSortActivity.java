/*
 * Shows a vertical list with a sort-options section and a time section that ends in a calendar
 * row. It is seeded from a SortItem and a FilterDay passed in the starting Intent. onCreate reads
 * these extras and builds the RecyclerView and adapter around them. It then fills the adapter with
 * rows made from string resources, and the home button closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.FilterDay;
import com.loopeer.android.apps.idting4android.model.orderpay.SortItem;
import com.loopeer.android.apps.idting4android.ui.adapter.FilterSortAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.FilterSortAdapter.FilterSortItem;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemFilterSortDecoration;

import java.util.ArrayList;

public class FilterSortActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private FilterSortAdapter mAdapter;
    private SortItem sortItem;
    private FilterDay filterDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_sort);
        // parseIntent must run first because setRecyclerView passes sortItem and filterDay to the
        // adapter. setData must run last because it writes into mAdapter, which setRecyclerView
        // creates.
        parseIntent();
        setRecyclerView();
        setData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A missing extra returns null, and the cast lets null through, so the adapter can receive
        // null for either value.
        this.sortItem = (SortItem) intent.getSerializableExtra("extra_sort_item");
        this.filterDay = (FilterDay) intent.getSerializableExtra("extra_filter_day");
    }

    private void setRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FilterSortAdapter(this);
        mAdapter.setFilterSortData(sortItem, filterDay);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new DividerItemFilterSortDecoration(this,
                LinearLayoutManager.VERTICAL, 0, -1));
    }

    /**
     * The row order is fixed: a header, one SORT_ITEM for each entry of filter_sort_strings, a
     * second header, then one CALENDER_VIEW row with no text. With three sort strings, the adapter
     * gets six rows.
     */
    private void setData() {
        String[] list = getResources().getStringArray(R.array.filter_sort_strings);
        ArrayList<FilterSortItem> filterItems = new ArrayList<>();
        filterItems.add(new FilterSortItem(getResources().getString(R.string.filter_sort_header), FilterSortItem.ItemType.HEADER));
        for (String item : list) {
            filterItems.add(new FilterSortItem(item, FilterSortItem.ItemType.SORT_ITEM));
        }
        filterItems.add(new FilterSortItem(getResources().getString(R.string.filter_sort_time), FilterSortItem.ItemType.HEADER));
        filterItems.add(new FilterSortItem(null, FilterSortItem.ItemType.CALENDER_VIEW));

        mAdapter.updateData(filterItems);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
