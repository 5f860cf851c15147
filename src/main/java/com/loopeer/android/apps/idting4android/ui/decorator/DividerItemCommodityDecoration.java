package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Commodity/activity list: a divider between rows, none under the top margin row (row 0) and none
 * after the last row.
 */
public class DividerItemCommodityDecoration extends DividerItemDecoration {

    public DividerItemCommodityDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        return super.shouldShowDivider(view, parent) && parent.getChildAdapterPosition(view) > 0;
    }
}
