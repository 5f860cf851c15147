/*
 * Drives a two-pane filter screen: the list shows filter names and the container shows one
 * FilterFragment for the selected name. Each setData call and each row tap runs replaceContainer.
 * It reuses a fragment found in the FragmentManager by a tag built from the container id and
 * position, or creates one. It then swaps the fragment into the container, records the position
 * and rebinds the rows so only that one is selected. Rows cast their context to FilterActivity, so
 * the list must live in that activity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.FilterName;
import com.loopeer.android.apps.idting4android.ui.activity.FilterActivity;
import com.loopeer.android.apps.idting4android.ui.fragment.FilterFragment;

import java.util.ArrayList;

public class ProductFilterAdapter extends RecyclerViewAdapter<FilterName> {
    /**
     * Position whose fragment is in the container; it starts at 0 and changes only after a replace
     * commits.
     */
    private int mCurrentPosstion;
    private FragmentManager mFragmentManager;
    private ViewGroup mContainer;
    private static final int INITPOSIION = 0;

    public ProductFilterAdapter(Context context, FragmentManager fragmentManager, ViewGroup container) {
        super(context);
        mFragmentManager = fragmentManager;
        mContainer = container;
        mCurrentPosstion = INITPOSIION;
    }

    @Override
    public void setData(ArrayList<FilterName> t) {
        super.setData(t);
        // Shows the fragment for the current position as soon as data arrives, so the first load
        // displays row 0's fragment.
        replaceContainer(mCurrentPosstion);
    }

    @Override
    public void bindView(final FilterName filterName, final int position, RecyclerView.ViewHolder viewHolder) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        filterViewHolder.bind(filterName, mCurrentPosstion == position);
        filterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final at bind time, and each rebind sets a fresh
                // listener, so the captured value matches the row.
                replaceContainer(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_product_filter_select_name, parent, false);
        return new FilterViewHolder(view);
    }

    private void replaceContainer(int postion) {
        FragmentTransaction curTransaction = mFragmentManager.beginTransaction();
        // A move down the list slides the new fragment in from the bottom; any other move,
        // including to the same row, slides it in from the top. For example, going from 1 to 3
        // gives a difference of 2 and picks the bottom-in pair.
        if (postion - mCurrentPosstion > 0) {
            curTransaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_to_bottom);
        } else {
            curTransaction.setCustomAnimations(R.anim.in_from_top, R.anim.out_to_bottom, R.anim.in_from_top, R.anim.out_to_bottom);
        }
        Fragment fragment = retrieveFromCache(postion);
        if (fragment == null) {
            try {
                fragment = getItemFragment(postion);
            } catch (Exception e) {
                // If building the fragment throws, nothing is committed, and mCurrentPosstion and
                // the row highlight stay as they were.
                return;
            }
        }
        curTransaction.replace(mContainer.getId(), fragment, makeFragmentName(mContainer.getId(), postion));
        curTransaction.commit();
        mCurrentPosstion = postion;
        // Rebinding every row moves the selected state from the old row to the new one and
        // refreshes each circle.
        notifyDataSetChanged();
    }

    private void refreshFragment(int postion) {
        Fragment fragment = retrieveFromCache(postion);
        if (fragment != null) {
            ((FilterFragment) fragment).refreshData();
        }
    }


    public Fragment getItemFragment(int position) {
        return FilterFragment.newInstance(getItem(position));
    }

    private Fragment retrieveFromCache(int position) {
        if (mFragmentManager.getFragments() != null) {
            for (Fragment fragment : mFragmentManager.getFragments()) {
                // The tag matches the one given in replaceContainer. For example, container id 7
                // and position 2 give "android:switcher:7:2", so a fragment shown before is found
                // and reused instead of rebuilt.
                String tag = makeFragmentName(mContainer.getId(), position);
                if (fragment != null && tag.equals(fragment.getTag())) {
                    return fragment;
                }
            }
        }
        return null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    /**
     * Rebinds the rows, which updates selection and circles. If the fragment for the current
     * position is in the FragmentManager, it also asks that fragment to reload its data.
     */
    public void refreshContent() {
        notifyDataSetChanged();
        refreshFragment(mCurrentPosstion);
    }


    static class FilterViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text)
        TextView mName;
        @InjectView(R.id.image_select_circle)
        ImageView mCircle;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(FilterName filterName, boolean isCurrent) {
            mName.setText(filterName.getFilterName());
            if (isCurrent) {
                itemView.setSelected(true);
            } else
                itemView.setSelected(false);
            showCircle(filterName);
        }

        private void showCircle(FilterName filterName) {
            if (((FilterActivity) itemView.getContext()).getCurrentFilterValueHave(filterName))
                mCircle.setVisibility(View.VISIBLE);
            else mCircle.setVisibility(View.GONE);
        }
    }
}
