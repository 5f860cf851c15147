/*
 * Puts a spacer row at the top of any non-empty list. setData inserts a null item at index 0, and
 * getItemViewType reports position 0 with the divider layout id as its type. onCreateViewHolder
 * inflates the divider for that type and passes every other type to the subclass's
 * onCreateViewHolderChild. Subclasses must therefore expect a null item at position 0 when
 * binding.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;

import java.util.ArrayList;

public abstract class OverScrollRecyclerAdapter<T> extends RecyclerViewAdapter<T> {


    public OverScrollRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ArrayList<T> data) {
        // An empty list stays empty, so no lone divider shows. The null is added to the list that
        // was passed in, so a list of 3 products becomes 4 entries with the null first.
        if (!data.isEmpty()) {
            data.add(0, null);
        }
        super.setData(data);
    }

    @Override
    public void bindView(T t, int position, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof DividerMarginViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.list_item_divider_margin_top) {
            View view = getLayoutInflater().inflate(R.layout.list_item_divider_margin_top, parent, false);
            holder = new DividerMarginViewHolder(view);
        } else {
            holder = onCreateViewHolderChild(parent, viewType);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.list_item_divider_margin_top : super.getItemViewType(position);
    }

    /**
     * Builds holders for every view type but the divider row's.
     */
    abstract RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType);

    public static class DividerMarginViewHolder extends RecyclerView.ViewHolder {
        public DividerMarginViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
