package com.loopeer.android.apps.idting4android.ui.decorator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.idting4android.R;

/**
 * Ticket detail list: a larger gap (default_padding) after every row except the last two: the row
 * above the scroll tip and the tip itself, which the detail adapters put last.
 */
public class DividerLargerTicketDecoration extends DividerItemDecoration {

    public DividerLargerTicketDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL, 0,
                context.getResources().getDimensionPixelSize(R.dimen.default_padding));
    }

    @Override
    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 2;
    }
}
