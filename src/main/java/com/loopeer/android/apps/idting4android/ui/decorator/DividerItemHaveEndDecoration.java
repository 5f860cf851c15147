package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The list divider after every row, the last one included.
 */
public class DividerItemHaveEndDecoration extends DividerItemDecoration {

    public DividerItemHaveEndDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        return true;
    }
}
