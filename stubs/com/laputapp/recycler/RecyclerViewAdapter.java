/*
 * A working replacement of the base library's list adapter (com.laputapp.recycler.RecyclerViewAdapter), written from
 * its callers in this app: it keeps the context it was given, holds the caller's list as given (setData without
 * redraw, updateData with redraw, a null list counts as empty; items may be null placeholders) and binds each row
 * through bindView(item, position, holder).
 */
package com.laputapp.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<T> mData;

    public RecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /** Keeps the list without redrawing; the caller notifies when it wants the rows redrawn. */
    public void setData(ArrayList<T> data) {
        mData = data;
    }

    /** Keeps the list (through the overridable setData) and redraws. */
    public void updateData(ArrayList<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(getItem(position), position, holder);
    }

    public abstract void bindView(T item, int position, RecyclerView.ViewHolder holder);
}
