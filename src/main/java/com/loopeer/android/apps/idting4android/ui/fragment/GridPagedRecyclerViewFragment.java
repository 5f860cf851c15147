/*
 * Serves as a base for paged lists shown in a two-column grid, loading the next page when the user
 * scrolls near the end. A scroll listener holds the fragment only weakly. On each scroll it checks
 * the fragment's loadingMore flag and the data loader before it asks for more and shows the
 * load-more indicator. updateRecyclerView clears loadingMore once new data arrives. onFinish hides
 * the indicator after a load-more request ends. The listener is detached in onDestroyView.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.laputapp.recycler.RecyclerViewFragment;
import com.laputapp.utilities.UiUtilities;
import com.loopeer.android.apps.idting4android.R;

import java.lang.ref.WeakReference;

public abstract class GridPagedRecyclerViewFragment<T> extends RecyclerViewFragment<T> {
    private View mLoadMoreView;
    /**
     * Stub for the load-more indicator, inflated once in onViewCreated; showMoreProgress and
     * hideMoreProgress toggle its visibility.
     */
    ViewStub mLoadMore;
    private WeakScrollListener scrollListener;
    /**
     * True from the moment a next page is requested until updateRecyclerView runs, so scrolling
     * meanwhile does not start a second request.
     */
    private boolean loadingMore = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadMore = UiUtilities.getView(view, R.id.view_load_more);

        RecyclerView recyclerView = getRecyclerView();
        // Two columns; the scroll listener needs this same manager to read item positions.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new WeakScrollListener(layoutManager, this);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        mLoadMore.setLayoutResource(R.layout.view_load_more);
        // The indicator is inflated up front and then hidden at once, so it only appears while a
        // next page is loading.
        mLoadMoreView = mLoadMore.inflate();
        hideMoreProgress();
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = getRecyclerView();
        // Either may be null if the view was never fully set up, so both are checked before
        // removal.
        if (null != recyclerView && null != scrollListener) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    public void showMoreProgress() {
        mLoadMore.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        mLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides the indicator only when the finished request was a load-more; a first-page load
        // leaves it alone.
        if(getDataLoader().isLoadMore()) hideMoreProgress();
    }

    private static class WeakScrollListener extends RecyclerView.OnScrollListener {
        /**
         * How many items from the end the first visible item may be before the next page is
         * requested.
         */
        private static final int VISIBLE_THRESHOLD = 1;

        /**
         * The weak reference keeps the listener from holding the fragment alive; a cleared
         * reference makes onScrolled return early.
         */
        private final WeakReference<GridPagedRecyclerViewFragment> mTarget;
        private final GridLayoutManager mLayoutManager;

        public WeakScrollListener(
                GridLayoutManager layoutManager, GridPagedRecyclerViewFragment target) {
            mLayoutManager = layoutManager;
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = mLayoutManager;
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            GridPagedRecyclerViewFragment target = mTarget.get();
            // Nothing loads for a fragment that is gone or hidden, while a request is in flight,
            // or when the loader reports no more pages.
            if (null == target
                    || !target.isVisible()
                    || target.loadingMore
                    || !target.getDataLoader().canLoadMore()) return;
            if (totalItemCount == 0) {
                return;
            }

            // Example: 20 items loaded, 6 on screen, first visible at 13 gives 20 - 6 = 14 <= 13 +
            // 1, so a page loads if the server total exceeds 20.
            if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD) && totalItemCount < target.getDataLoader().getTotalSize()) {
                onLoadMore();
            }
        }

        private void onLoadMore() {
            GridPagedRecyclerViewFragment target = mTarget.get();
            // Checked again because the fragment or loader may have changed since onScrolled.
            if (null == target
                    || target.getDataLoader() == null
                    || !target.getDataLoader().canLoadMore()) {
                return;
            }
            target.showMoreProgress();
            // Set before loadMore so scroll events arriving during the request are ignored.
            target.loadingMore = true;
            target.getDataLoader().loadMore();
        }
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();
        // Reopens loading once the new page is in the list.
        loadingMore = false;
    }
}
