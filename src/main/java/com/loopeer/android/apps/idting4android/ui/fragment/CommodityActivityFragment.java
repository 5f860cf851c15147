/*
 * Shows a shop's products in a scroll-aware recycler view on a sliding tab. A fragment built by
 * newInstance has its list and scroll listener set directly; a recreated one gets them back in
 * onCreate. onViewCreated fills the adapter from the list and hands the listener to the recycler
 * view. adjustHolder passes scroll offsets from the tab host to the recycler view.
 */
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

public class CommodityActivityFragment extends BaseFragment implements SlidingTabHolder{

    private static final String ARG_PRODUCT_LIST = "arg_product_list";

    @InjectView(R.id.recycler_view)
    UpListenerRecyclerView mRecyclerView;

    private CommodityActivityAdapter mAdapter;
    private List<Product> mProductList;
    private ScrollUpListener mScrollUpListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment takes a copy of the list kept in its arguments, and the listener
        // from its host screen, the one newInstance is given.
        if (mProductList == null) mProductList = new ArrayList<>((ArrayList<Product>) getArguments().getSerializable(ARG_PRODUCT_LIST));
        // On recreation the host activity must implement ScrollUpListener, or this cast throws.
        if (mScrollUpListener == null) mScrollUpListener = (ScrollUpListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commodity_activity, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setUpScrollListener();


    }


    /**
     * shop must be non-null. The arguments keep a copy of the list, made before the adapter puts
     * its header row into the shop's list, so that a recreated fragment gets it back.
     */
    public static CommodityActivityFragment newInstance(Shop shop, ScrollUpListener scrollUpListener) {
        CommodityActivityFragment fragment = new CommodityActivityFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_LIST, new ArrayList<>(shop.productList));
        fragment.setArguments(args);
        // These fields are set directly on the new instance and are lost when the fragment is
        // recreated, which is when the null checks in onCreate restore them.
        fragment.mProductList = shop.productList;
        fragment.mScrollUpListener = scrollUpListener;
        return fragment;
    }

    private void setupRecyclerView() {
        // A new adapter is made each time the view is created, and it is filled from mProductList
        // only after the decoration and layout manager are in place.
        mAdapter = new CommodityActivityAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemCommodityDecoration(getActivity(), FullyLinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The cast needs mProductList to be an ArrayList, which the copy made in onCreate always
        // is.
        mAdapter.updateData((ArrayList<Product>) mProductList);
    }


    private void setUpScrollListener() {
        mRecyclerView.setUpScrollUpListener(mScrollUpListener);
    }

    @Override
    public void adjustHolder(int scroll) {
        // The scroll value from the tab host is passed on unchanged.
        mRecyclerView.adjustScroll(scroll);
    }
}
