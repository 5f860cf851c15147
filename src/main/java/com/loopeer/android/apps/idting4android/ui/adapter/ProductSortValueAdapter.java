/*
 * Shows sort options as rows, each with a label and a check box. Which row is checked comes from
 * the ProductsActionBarView given to the constructor. A tap toggles that row's check box, reports
 * the chosen position to the registered OnClickItemListener and redraws every row.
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
import com.loopeer.android.apps.idting4android.ui.views.ProductsActionBarView;

public class ProductSortValueAdapter extends RecyclerViewAdapter<String> {

    private ProductsActionBarView mActionBarView;
    private int mCurrentPostion = 0;

    public ProductSortValueAdapter(Context context, ProductsActionBarView view) {
        super(context);
        this.mActionBarView = view;
    }

    public interface OnClickItemListener {
        void onClickItem(int postion);
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void bindView(String filterValue, final int position, RecyclerView.ViewHolder holder) {
        final FilterValueViewHolder valueViewHolder = (FilterValueViewHolder) holder;
        // The check state comes from the action bar view's current position, not from
        // mCurrentPostion. After notifyDataSetChanged, each row therefore shows whatever that view
        // then reports.
        valueViewHolder.bind(filterValue, mActionBarView.getCurrentPosition() == position);

        valueViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping unchecked row 3 checks it and reports 3. Tapping it again
                // unchecks it and reports 0, the same value that a tap checking row 0 reports.
                valueViewHolder.mCheckBox.setChecked(!valueViewHolder.mCheckBox.isChecked());
                mCurrentPostion = position;
                if (!valueViewHolder.mCheckBox.isChecked()) {
                    mCurrentPostion = 0;
                }
                onClickItemListener.onClickItem(mCurrentPostion);
                // Rebinds all rows, which redraws the check box just toggled from the action bar
                // view's state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_product_sort, parent, false);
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

        public void bind(String filterName, boolean isChecked) {
            mCheckBox.setChecked(isChecked);
            mName.setText(filterName);
        }
    }
}
