package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hotel detail list: a divider after every row except the last two: the row
 * above the scroll tip and the tip itself, which the detail adapters put last.
 */
public class DividerItemHotelDecoration extends DividerItemDecoration {

    public DividerItemHotelDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 2;
    }
}
