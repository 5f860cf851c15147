/*
 * Keeps an index bar in step with the city list. On each scroll callback it checks that a scroller
 * is set, the adapter is a LocationAdapter and the layout manager is linear. If all three hold, it
 * reads the first visible position, asks the adapter for that row's letter and passes the letter
 * to the scroller. Otherwise the callback does nothing.
 */
package com.loopeer.android.apps.idting4android.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.loopeer.android.apps.idting4android.indexscroller.IndexScrollerRecycler;
import com.loopeer.android.apps.idting4android.indexscroller.LocationAdapter;

/**
 * The city list. While it scrolls it tells its index bar the letter of the top row.
 */
public class LocationRecyclerView extends RecyclerView {

    /**
     * Optional; while it is null, scrolling updates nothing.
     */
    private IndexScrollerRecycler mScroller;

    public LocationRecyclerView(Context context) {
        this(context, null);
    }

    public LocationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mScroller != null && getAdapter() instanceof LocationAdapter
                        && getLayoutManager() instanceof LinearLayoutManager) {
                    // A row partly hidden at the top still counts as first, so its letter is the
                    // one shown.
                    int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    mScroller.setCurrentLetter(((LocationAdapter) getAdapter()).getLetterAt(first));
                }
            }
        });
    }

    /**
     * May be set at any time. The bar first changes on the next scroll, not at once.
     */
    public void setScroller(IndexScrollerRecycler scroller) {
        mScroller = scroller;
    }
}
