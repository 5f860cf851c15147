/*
 * A working replacement of the base library's paged-list loader (com.laputapp.http.DataLoader), written from its
 * callers in this app. It is the Retrofit callback of every paged list request: it asks its host for 1-based
 * pages ("page", "page_size" as strings), merges the rows of each page in order into one list de-duplicated by the
 * host's getKeyForData (a refresh starts the list afresh), and can load more while fewer rows than the server's
 * total_size have arrived. A failure reaches the host as a Response (code -1 and the error's message), never null.
 */
package com.laputapp.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;

public class DataLoader<T> implements Callback<Response<ArrayList<T>>> {

    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int FAILURE_CODE = -1;

    /** The list screen a loader serves: a fragment or an activity. */
    public interface Host<T> {
        void requestData(String page, String pageSize);

        Object getKeyForData(T data);

        void onRequestComplete(Response<ArrayList<T>> response);

        void onRequestFailure(Response<ArrayList<T>> response);

        void onFinish();
    }

    private final Host<T> mHost;
    private final int mPageSize;
    private final LinkedHashMap<Object, T> mData = new LinkedHashMap<>();

    private int mPage;
    private int mRequestedPage;
    private int mLoadedCount;
    private long mTotalSize;
    private boolean mLoadMore;
    /** Requests sent and not answered yet; only the reply that answers the last of them is handed on. */
    private int mPending;

    public DataLoader(Host<T> host) {
        this(host, DEFAULT_PAGE_SIZE);
    }

    public DataLoader(Host<T> host, int pageSize) {
        mHost = host;
        mPageSize = pageSize;
    }

    public void refresh() {
        mLoadMore = false;
        request(1);
    }

    public void loadMore() {
        if (!canLoadMore()) {
            return;
        }
        mLoadMore = true;
        request(mPage + 1);
    }

    private void request(int page) {
        mRequestedPage = page;
        mPending++;
        mHost.requestData(String.valueOf(page), String.valueOf(mPageSize));
    }

    public boolean canLoadMore() {
        return mPending == 0 && mLoadedCount < mTotalSize;
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    /** The rows of every page loaded since the last refresh, in order and without duplicates. */
    public ArrayList<T> getData() {
        return new ArrayList<>(mData.values());
    }

    @Override
    public void success(Response<ArrayList<T>> response, retrofit.client.Response rawResponse) {
        if (--mPending > 0) {
            return;
        }
        response.setResponse(rawResponse);
        if (response.isSuccessed()) {
            if (!mLoadMore) {
                mData.clear();
                mLoadedCount = 0;
            }
            mPage = mRequestedPage;
            mTotalSize = response.mTotalSize;
            if (response.mData != null) {
                mLoadedCount += response.mData.size();
                for (T item : response.mData) {
                    mData.put(mHost.getKeyForData(item), item);
                }
            }
            mHost.onRequestComplete(response);
        } else {
            mHost.onRequestFailure(response);
        }
        mHost.onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        if (--mPending > 0) {
            return;
        }
        Response<ArrayList<T>> response = new Response<>();
        response.mCode = FAILURE_CODE;
        response.mMsg = error.getMessage();
        response.setResponse(error.getResponse());
        mHost.onRequestFailure(response);
        mHost.onFinish();
    }
}
