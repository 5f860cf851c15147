package com.loopeer.android.apps.idting4android.ui.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that sizes itself to all its rows inside a scrolling parent; this RecyclerView
 * measures wrap_content lists itself, so nothing is added to LinearLayoutManager.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
