/*
 * Spaces the rows of a RecyclerView whose adapter is a FilterSortAdapter. It reserves room for a
 * divider only after a sort item whose next row is not a header. getItemOffsets asks
 * shouldShowDivider, which casts the adapter and compares the item type at the view's position
 * with the type at the next position. The offset goes below the item when the orientation is
 * vertical and to its right otherwise.
 */
package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.idting4android.ui.adapter.FilterSortAdapter;

public class DividerItemFilterSortDecoration extends DividerItemDecoration {

    public DividerItemFilterSortDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemFilterSortDecoration(Context context, int orientation, int padding, int dividerHeight) {
        super(context, orientation, padding, dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent's offsets are computed first, but every branch below sets all four edges
        // again, so only this class's rule takes effect.
        super.getItemOffsets(outRect, view, parent, state);
        if (getOrientation() == LinearLayoutManager.VERTICAL) {
            if (shouldShowDivider(view, parent)) {
                outRect.set(0, 0, 0, getDividerHeight());
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            if (shouldShowDivider(view, parent)) {
                outRect.set(0, 0, getDividerHeight(), 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        FilterSortAdapter adapter = (FilterSortAdapter) parent.getAdapter();
        boolean isItem = false;
        // The last item never gets a divider, and this check also keeps position + 1 inside the
        // adapter; with 5 items, position 4 returns false without reading a fifth item.
        if (position != adapter.getItemCount() - 1) {
            isItem = adapter.getItem(position).type
                    == FilterSortAdapter.FilterSortItem.ItemType.SORT_ITEM
                    && adapter.getItem(position + 1).type
                    != FilterSortAdapter.FilterSortItem.ItemType.HEADER;
        }
        return isItem;
    }
}
