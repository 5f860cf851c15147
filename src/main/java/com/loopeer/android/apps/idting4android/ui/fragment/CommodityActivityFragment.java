package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.adapter.CommodityActivityAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemCommodityDecoration;
import com.loopeer.android.apps.idting4android.ui.manager.FullyLinearLayoutManager;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.ui.views.UpListenerRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a shop's product list. As a SlidingTabHolder, its parent can push a scroll offset into the
 * list.
 */
public class CommodityActivityFragment extends BaseFragment implements SlidingTabHolder{

    @InjectView(R.id.recycler_view)
    UpListenerRecyclerView mRecyclerView;

    private CommodityActivityAdapter mAdapter;
    private List<Product> mProductList;
    private ScrollUpListener mScrollUpListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_activity, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setUpScrollListener();


    }


    /**
     * shop must be non-null. The list and listener are kept in plain fields, not in arguments.
     */
    public static CommodityActivityFragment newInstance(Shop shop, ScrollUpListener scrollUpListener) {
        CommodityActivityFragment fragment = new CommodityActivityFragment();
        fragment.mProductList = shop.productList;
        fragment.mScrollUpListener = scrollUpListener;
        return fragment;
    }

    private void setupRecyclerView() {
        mAdapter = new CommodityActivityAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemCommodityDecoration(getActivity(), FullyLinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The cast needs the shop's list to be an ArrayList, or it throws ClassCastException. A
        // null list passes the cast.
        mAdapter.updateData((ArrayList<Product>) mProductList);
    }


    private void setUpScrollListener() {
        // Passes on the listener given to newInstance, which may be null.
        mRecyclerView.setUpScrollUpListener(mScrollUpListener);
    }

    @Override
    public void adjustHolder(int scroll) {
        // Applies the offset the parent pushes in, keeping this list in line with it.
        mRecyclerView.adjustScroll(scroll);
    }
}
