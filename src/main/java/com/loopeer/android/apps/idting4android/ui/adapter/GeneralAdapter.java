package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Fills a plain container (a LinearLayout inside a list row) with one row per item: row i is reused
 * when it exists, otherwise getViewRes() is inflated and added; rows beyond the data are removed.
 * The container holds only the rows this adapter adds.
 */
public abstract class GeneralAdapter<T, VH extends GeneralAdapter.ViewHolder<T>> {

    private final ViewGroup mContainer;
    private final LayoutInflater mInflater;

    public GeneralAdapter(@NonNull ViewGroup container) {
        mContainer = container;
        mInflater = LayoutInflater.from(container.getContext());
    }

    public abstract VH onCreateViewHolder(View itemView);

    public abstract int getViewRes();

    /** A null list empties the container. */
    @SuppressWarnings("unchecked")
    public void updateData(ArrayList<T> data) {
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            VH holder;
            if (i < mContainer.getChildCount()) {
                holder = (VH) mContainer.getChildAt(i).getTag();
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                View itemView = mInflater.inflate(getViewRes(), mContainer, false);
                holder = onCreateViewHolder(itemView);
                itemView.setTag(holder);
                mContainer.addView(itemView);
            }
            holder.bind(i, data.get(i));
        }
        if (mContainer.getChildCount() > size) {
            mContainer.removeViews(size, mContainer.getChildCount() - size);
        }
    }

    public static abstract class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bind(int position, T item);
    }
}
