/*
 * A working replacement of the base library's paged list fragment (com.laputapp.recycler.PagedRecyclerViewFragment),
 * written from its callers in this app: a RecyclerViewFragment whose list asks its DataLoader for the next page when
 * scrolling nears the end while fewer rows than the server's total are held, and shows the load-more footer
 * (the ViewStub view_load_more with R.layout.view_load_more) while that page loads.
 */
package com.laputapp.recycler;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.laputapp.utilities.UiUtilities;
import com.loopeer.android.apps.idting4android.R;

import java.lang.ref.WeakReference;

public abstract class PagedRecyclerViewFragment<T> extends RecyclerViewFragment<T> {

    private ViewStub mLoadMore;
    private LoadMoreScrollListener mScrollListener;
    /** Armed when a load-more starts, cleared when the list is redrawn: one load-more per page. */
    private boolean mLoadMoreArmed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadMore = UiUtilities.getView(view, R.id.view_load_more);
        if (mLoadMore != null) {
            mLoadMore.setLayoutResource(R.layout.view_load_more);
            mLoadMore.inflate();
            hideMoreProgress();
        }
        mScrollListener = new LoadMoreScrollListener(this);
        getRecyclerView().addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mLoadMore = null;
        super.onDestroyView();
    }

    /** Runs right before the loader asks for the next page. */
    public void beforeLoadMore() {
    }

    public void showMoreProgress() {
        if (mLoadMore != null) {
            mLoadMore.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreProgress() {
        if (mLoadMore != null) {
            mLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (getDataLoader().isLoadMore()) {
            hideMoreProgress();
        }
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();
        mLoadMoreArmed = false;
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private static final int VISIBLE_THRESHOLD = 1;

        private final WeakReference<PagedRecyclerViewFragment> mTarget;

        LoadMoreScrollListener(PagedRecyclerViewFragment target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            PagedRecyclerViewFragment target = mTarget.get();
            if (target == null || !target.isVisible() || target.mLoadMoreArmed
                    || !target.getDataLoader().canLoadMore()) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (totalItemCount > 0
                    && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
                target.showMoreProgress();
                target.mLoadMoreArmed = true;
                target.beforeLoadMore();
                target.getDataLoader().loadMore();
            }
        }
    }
}
