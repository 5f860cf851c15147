package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Home list divider: only between two neighbouring rows of the same kind (products of one group),
 * never after the banner, a header or the last row of a group.
 */
public class DividerItemHomeDecoration extends DividerItemDecoration {

    public DividerItemHomeDecoration(Context context, int orientation, int padding, int dividerHeight) {
        super(context, orientation, padding, dividerHeight);
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        if (!super.shouldShowDivider(view, parent)) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter.getItemViewType(position) == adapter.getItemViewType(position + 1);
    }
}
