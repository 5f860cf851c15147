/*
 * A working replacement of the base library's list fragment (com.laputapp.recycler.RecyclerViewFragment), written
 * from its callers in this app. It builds the subclass's adapter in onCreate, shows the list of
 * R.layout.fragment_recycler_view (or of the subclass's own layout: it looks its views up by id in the given view,
 * recycler_view, and where present swipe_refresh and empty), injects the subclass's views, starts the first load once
 * the view exists, and is the host of its DataLoader: each reply rebuilds mItems from the loader's merged rows
 * without redrawing; onFinish stops the refresh spinner and redraws, showing the empty text for an empty list.
 */
package com.laputapp.recycler;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;

import java.util.ArrayList;

import butterknife.ButterKnife;

public abstract class RecyclerViewFragment<T> extends Fragment
        implements DataLoader.Host<T>, SwipeRefreshLayout.OnRefreshListener {

    protected Activity mActivity;
    protected ArrayList<T> mItems = new ArrayList<>();

    private RecyclerViewAdapter mAdapter;
    private DataLoader<T> mDataLoader;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mEmptyView;
    private CharSequence mEmptyText;

    protected abstract RecyclerViewAdapter createRecyclerViewAdapter();

    @Override
    public abstract Object getKeyForData(T data);

    @Override
    public abstract void requestData(String page, String pageSize);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataLoader = new DataLoader<>(this);
        mAdapter = createRecyclerViewAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mEmptyView = (TextView) view.findViewById(R.id.empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subclass has finished onViewCreated here, so its services and views are ready.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        mSwipeRefreshLayout = null;
        mEmptyView = null;
    }

    @Override
    public void onRefresh() {
        mDataLoader.refresh();
    }

    @Override
    public void onRequestComplete(Response<ArrayList<T>> response) {
        mItems = mDataLoader.getData();
    }

    @Override
    public void onRequestFailure(Response<ArrayList<T>> response) {
        if (mActivity != null && !TextUtils.isEmpty(response.mMsg)) {
            Toast.makeText(mActivity, response.mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        stopRefreshing();
        updateRecyclerView();
    }

    protected void updateRecyclerView() {
        mAdapter.updateData(mItems);
        if (mEmptyView != null) {
            mEmptyView.setText(mEmptyText);
            mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        if (mEmptyView != null) {
            mEmptyView.setText(text);
        }
    }

    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public DataLoader<T> getDataLoader() {
        return mDataLoader;
    }
}
