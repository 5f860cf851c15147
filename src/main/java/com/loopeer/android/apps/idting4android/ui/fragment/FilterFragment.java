/*
 * Lists the values of one filter name and fills the list from the host screen. newInstance puts
 * the name on the fragment, and onViewCreated builds the list and its adapter around that name. It
 * then pulls the values once through refreshData, which asks the hosting FilterActivity for the
 * values of this name. The host must be a FilterActivity, since refreshData casts to it.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.FilterName;
import com.loopeer.android.apps.idting4android.ui.activity.FilterActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductFilterValueAdapter;

/**
 * The values of one filter name, shown in FilterActivity's container. The values come from the
 * hosting FilterActivity, which also keeps the choice.
 */
public class FilterFragment extends BaseFragment {

    private FilterName mFilterName;
    private ProductFilterValueAdapter mAdapter;

    /**
     * The name is kept in a field; onViewCreated passes it to both the adapter and refreshData.
     */
    public static Fragment newInstance(FilterName filterName) {
        FilterFragment fragment = new FilterFragment();
        fragment.mFilterName = filterName;
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProductFilterValueAdapter(getActivity(), mFilterName);
        recyclerView.setAdapter(mAdapter);
        // The first fill happens here, right after the adapter is attached, so the list is never
        // shown empty while values exist.
        refreshData();
    }

    /**
     * Call only after onViewCreated, because mAdapter is created there. Each call replaces the
     * adapter's rows with what the activity holds now.
     */
    public void refreshData() {
        mAdapter.updateData(((FilterActivity) getActivity()).getFilterData(mFilterName));
    }
}
