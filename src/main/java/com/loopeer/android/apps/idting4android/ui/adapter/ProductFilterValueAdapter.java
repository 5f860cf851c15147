/*
 * Lists the values of one filter as rows with a checkbox, and bind takes each checked state from
 * the hosting FilterActivity rather than from the adapter. A tap reports the tapped value for this
 * filter to the activity and then rebinds every row. Each checkbox is then read again from the
 * activity's current selection.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.FilterItem;
import com.loopeer.android.apps.idting4android.model.FilterName;
import com.loopeer.android.apps.idting4android.ui.activity.FilterActivity;

import java.util.ArrayList;

public class ProductFilterValueAdapter extends RecyclerViewAdapter<FilterItem> {
    /**
     * The filter whose values these rows show; every bind and tap passes it to the activity to
     * pick out that filter's selection.
     */
    private FilterName mFilterName;

    public ProductFilterValueAdapter(Context context, FilterName filtername) {
        super(context);
        mFilterName = filtername;
    }

    @Override
    public void bindView(final FilterItem item, int position, RecyclerView.ViewHolder viewHolder) {
        final FilterValueViewHolder valueViewHolder = (FilterValueViewHolder) viewHolder;
        valueViewHolder.bind(item, mFilterName);
        valueViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox flips at once, but notifyDataSetChanged then rebinds the row. bind
                // sets the box from the activity's values, and that decides what stays shown.
                valueViewHolder.mCheckBox.setChecked(!valueViewHolder.mCheckBox.isChecked());
                ((FilterActivity)getContext()).setCurrentFilterValue(mFilterName, item);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_product_filter, parent, false);
        return new FilterValueViewHolder(view);
    }

    static class FilterValueViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text)
        TextView mName;
        @InjectView(android.R.id.checkbox)
        CheckBox mCheckBox;

        public FilterValueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(FilterItem item, FilterName filterName) {
            mName.setText(item.name);
            ArrayList<String> currentValues = ((FilterActivity) itemView.getContext()).getCurrentFilterValue(filterName);
            // A value is checked when its id is among the current values. When the filter has no
            // values, null or empty, the item whose id is null is checked instead. For example,
            // with values [] a row with id null shows checked and every other row unchecked.
            if (currentValues != null && currentValues.contains(item.id))
                mCheckBox.setChecked(true);
            else if ((currentValues == null || currentValues.size() == 0) && item.id == null)
                mCheckBox.setChecked(true);
            else
                mCheckBox.setChecked(false);
        }
    }

}
