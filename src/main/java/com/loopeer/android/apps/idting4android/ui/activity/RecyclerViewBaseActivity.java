/*
 * onCreate inflates the layout and makes a DataLoader with this activity as its host. onPostCreate
 * builds the adapter, starts the spinner and asks for the first page through onRefresh. The loader
 * calls requestData, then onRequestComplete or onRequestFailure, and then onFinish, which redraws
 * the list and disarms load-more. A scroll listener near the list's end starts the next page.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activity twin of the paged list fragment: a toolbar over a pull-to-refresh list with an empty
 * text and a load-more footer, fed by a DataLoader. The content view is set in onCreate, so
 * subclasses can use the action bar right after super.onCreate; the adapter, the list setup and
 * the first load wait until the subclass's onCreate has finished.
 */
public abstract class RecyclerViewBaseActivity<T> extends BaseActivity
        implements DataLoader.Host<T>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced by the loader's data list on each successful request, never appended to here;
     * updateRecyclerView hands it to the adapter.
     */
    protected ArrayList<T> mItems = new ArrayList<>();

    private RecyclerViewAdapter mAdapter;
    private DataLoader<T> mDataLoader;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mEmptyView;
    private ViewStub mLoadMore;
    /** Armed when a load-more starts, cleared when the list is redrawn: one load-more per page. */
    private boolean mLoadMoreArmed;

    /**
     * Called from onPostCreate, after the subclass's onCreate, so the adapter may use fields that
     * the subclass set there.
     */
    protected abstract RecyclerViewAdapter createRecyclerViewAdapter();

    @Override
    public abstract Object getKeyForData(T data);

    /**
     * The loader passes the page and page size as strings; the subclass sends the request for that
     * page.
     */
    @Override
    public abstract void requestData(String page, String pageSize);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        mDataLoader = new DataLoader<>(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mEmptyView = (TextView) findViewById(R.id.empty);
        mLoadMore = (ViewStub) findViewById(R.id.view_load_more);
        mLoadMore.setLayoutResource(R.layout.view_load_more);
        // Inflated at once and then hidden. After inflation, setVisibility on the stub is passed
        // on to the inflated footer, so showMoreProgress and hideMoreProgress keep working through
        // mLoadMore.
        mLoadMore.inflate();
        hideMoreProgress();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter = createRecyclerViewAdapter();
        setupRecyclerView();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // setRefreshing does not call the refresh listener, so the spinner is switched on by hand
        // and onRefresh is called directly for the first page.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /** Gives the list its default vertical layout; subclasses add to it after super. */
    protected void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onRefresh() {
        mDataLoader.refresh();
    }

    @Override
    public void onRequestComplete(Response<ArrayList<T>> response) {
        // Only swaps the data; drawing waits until onFinish.
        mItems = mDataLoader.getData();
    }

    @Override
    public void onRequestFailure(Response<ArrayList<T>> response) {
        // Only a non-empty server message is shown; mItems is left unchanged.
        if (!TextUtils.isEmpty(response.mMsg)) {
            showToast(response.mMsg);
        }
    }

    @Override
    public void onFinish() {
        // Stops the spinner and redraws; the footer is hidden only when the loader reports that
        // the finished request was a load-more.
        stopRefreshing();
        updateRecyclerView();
        if (mDataLoader.isLoadMore()) {
            hideMoreProgress();
        }
    }

    protected void updateRecyclerView() {
        mAdapter.updateData(mItems);
        // The empty text shows only with zero items, for example when the first page comes back
        // with no rows.
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Clearing the flag lets the scroll listener ask for the next page once the new rows are
        // in place.
        mLoadMoreArmed = false;
    }

    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setEmptyText(String text) {
        mEmptyView.setText(text);
    }

    public void setEmptyText(int resId) {
        mEmptyView.setText(resId);
    }

    public void showMoreProgress() {
        mLoadMore.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        mLoadMore.setVisibility(View.GONE);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public DataLoader<T> getDataLoader() {
        return mDataLoader;
    }

    /**
     * Static, holding the activity only through a WeakReference, so the listener keeps no strong
     * reference to the activity.
     */
    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private static final int VISIBLE_THRESHOLD = 1;

        private final WeakReference<RecyclerViewBaseActivity> mTarget;

        LoadMoreScrollListener(RecyclerViewBaseActivity target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerViewBaseActivity target = mTarget.get();
            // Skips when the activity is gone or finishing, when a load-more is already armed, or
            // when the loader reports that no more can be loaded.
            if (target == null || target.isFinishing() || target.mLoadMoreArmed
                    || !target.getDataLoader().canLoadMore()) {
                return;
            }
            // setupRecyclerView overrides must keep a LinearLayoutManager or a subclass of it,
            // because it is cast here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // With 20 items, 6 children on screen and position 13 first visible: 20 - 6 = 14 <= 13
            // + 1, so the end is within one row. The next page loads only if 20 is below the
            // loader's total, such as 35. An empty list never triggers a load-more.
            if (totalItemCount > 0
                    && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD
                    && totalItemCount < target.getDataLoader().getTotalSize()) {
                target.showMoreProgress();
                // Armed before loadMore, so further scroll events during the request cannot start
                // a second one.
                target.mLoadMoreArmed = true;
                target.getDataLoader().loadMore();
            }
        }
    }
}
