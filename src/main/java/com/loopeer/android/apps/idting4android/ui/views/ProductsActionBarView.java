/*
 * Bottom bar with three buttons, inflated from its own layout, whose taps all go to onClick. The
 * host feeds it state through setters: setData for the type, setFilterData and setSelectedFilter
 * for the filter screen, and setProducts for the map. The sort list is a popup built on the first
 * tap and reused afterwards. A chosen row's index is kept in mCurrentPosition and reported, plus
 * one, to the sort listener.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Filter;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.FilterActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MapActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductSortValueAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom bar of a products list: sort (a popup of sort values), filter (the filter screen, for
 * ticket, hotel and walk only; its result comes back to the host activity as request 2007) and
 * map (the listed products on the map).
 */
public class ProductsActionBarView extends LinearLayout implements View.OnClickListener,
        ProductSortValueAdapter.OnClickItemListener {

    public interface OnSortSelectListener {
        /**
         * value is 1-based.
         */
        void onSortSelect(int value);
    }

    /**
     * Kept so that setData can hide or show the filter button.
     */
    private View mFilter;
    private PopupWindow mSortPopup;
    private ProductSortValueAdapter mSortAdapter;

    private Product.ProductType mType;
    private Filter mSelectedFilter;
    private Filter mFilterData;
    private List<Product> mProducts;
    /**
     * The 0-based index of the last chosen sort row. onClickItem sets it; setCurrentPosition lets
     * the host put it back.
     */
    private int mCurrentPosition;
    private OnSortSelectListener mOnSortSelectListener;

    public ProductsActionBarView(Context context) {
        this(context, null);
    }

    public ProductsActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_products_action_bar, this);
        mFilter = findViewById(R.id.products_action_filter);
        findViewById(R.id.products_action_sort).setOnClickListener(this);
        findViewById(R.id.products_action_map).setOnClickListener(this);
        mFilter.setOnClickListener(this);
    }

    /**
     * Call this before the filter button can be tapped, because onClick reads mType there. Types
     * other than ticket, hotel and walk get GONE, so the button also gives up its space.
     */
    public void setData(Product.ProductType type) {
        mType = type;
        boolean filterable = type == Product.ProductType.TICKET || type == Product.ProductType.HOTEL
                || type == Product.ProductType.WALK;
        mFilter.setVisibility(filterable ? VISIBLE : GONE);
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        mOnSortSelectListener = listener;
    }

    /**
     * Sent to the filter screen as it stands, including when it is null.
     */
    public void setSelectedFilter(Filter filter) {
        mSelectedFilter = filter;
    }

    /**
     * Until this is set, taps on the filter button do nothing.
     */
    public void setFilterData(Filter filter) {
        mFilterData = filter;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Only the reference is kept; the map gets a copy made at tap time, so it shows the list as it
     * is then.
     */
    public void setProducts(List<Product> products) {
        mProducts = products;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id.
        switch (v.getId()) {
            case R.id.products_action_sort:
                showSortPopup(v);
                break;
            case R.id.products_action_filter:
                // The filter screen lists the server's options, so it opens once they are here.
                if (mFilterData == null) break;
                // The filter screen is started from the host activity, so its result, with request
                // code 2007, arrives in that activity and not in this view.
                Intent filter = new Intent(getContext(), FilterActivity.class);
                // The type goes as the string from toString, not as the enum itself.
                filter.putExtra("extra_product_type", mType.toString());
                filter.putExtra("extra_filter", mFilterData);
                filter.putExtra("extra_filter_selected", mSelectedFilter);
                ((Activity) getContext()).startActivityForResult(filter, 2007);
                break;
            case R.id.products_action_map:
                Intent map = new Intent(getContext(), MapActivity.class);
                // Always sends a fresh ArrayList: null becomes an empty list, and any other List
                // type is copied into one.
                map.putExtra("extra_products", mProducts == null ? new ArrayList<Product>() : new ArrayList<>(mProducts));
                getContext().startActivity(map);
                break;
        }
    }

    private void showSortPopup(View anchor) {
        // Built on the first tap only; later taps reuse the same popup, list and adapter.
        if (mSortPopup == null) {
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setBackgroundResource(android.R.color.white);
            // The adapter gets this view both in its constructor and as its row click listener.
            mSortAdapter = new ProductSortValueAdapter(getContext(), this);
            mSortAdapter.setOnClickItemListener(this);
            mSortAdapter.setData(new ArrayList<>(Arrays.asList(
                    getResources().getStringArray(R.array.products_sort_strings))));
            list.setAdapter(mSortAdapter);
            mSortPopup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mSortPopup.setOutsideTouchable(true);
        }
        // Rebinds the rows each time the popup opens, so any change since the last showing is
        // drawn.
        mSortAdapter.notifyDataSetChanged();
        mSortPopup.showAsDropDown(anchor);
    }

    @Override
    public void onClickItem(int position) {
        mCurrentPosition = position;
        mSortPopup.dismiss();
        mOnSortSelectListener.onSortSelect(position + 1);
    }
}
