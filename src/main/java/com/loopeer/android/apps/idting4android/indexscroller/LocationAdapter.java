/*
 * Shows a city list below one fixed header row of hot cities, so every position is shifted by one
 * between the RecyclerView and the base adapter's data. setData sorts the cities in
 * CustomerLocation's order, which groups them by index letter, so a letter header appears only on
 * the first row of each group. getPositionForLetter and getLetterAt translate between letters and
 * positions for the index bar. Tapping a name saves the city and closes the hosting activity with
 * RESULT_OK.
 */
package com.loopeer.android.apps.idting4android.indexscroller;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.ui.views.LocationHotItemView;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city picker's rows: row 0 holds the hot cities, then every city sorted by its index letter,
 * the letter shown above the first city of each group. Picking a city stores it and returns
 * RESULT_OK.
 */
public class LocationAdapter extends RecyclerViewAdapter<CustomerLocation> {

    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;

    private List<Area> mHotArea;

    public LocationAdapter(Context context) {
        super(context);
    }

    public void setHotArea(List<Area> hotArea) {
        mHotArea = hotArea;
        // Only row 0 is rebound, so the hot list can arrive before or after the cities.
        notifyItemChanged(0);
    }

    @Override
    public void setData(ArrayList<CustomerLocation> data) {
        // Sorts the caller's list in place before handing it on.
        Collections.sort(data);
        super.setData(data);
    }

    /**
     * Index of the first city with the given letter in the city list (not counting the hot row),
     * or -1.
     */
    public int getPositionForLetter(String letter) {
        // super.getItemCount counts cities only, so the result is a city index, and callers add
        // the hot-row offset themselves. The scan stops at the first match, which is the start of
        // the group because the list is sorted.
        for (int i = 0; i < super.getItemCount(); i++) {
            if (super.getItem(i).letter.equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The letter of the row at an adapter position, null for the hot row.
     */
    public String getLetterAt(int position) {
        // Example: position 1 is the first city, super.getItem(0). Position 0, and any position
        // past the last city, give null.
        return position <= 0 || position > super.getItemCount() ? null : super.getItem(position - 1).letter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public CustomerLocation getItem(int position) {
        // Position 0 has no city, so the hot row is bound with a null location.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HOT : TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT) {
            return new HotViewHolder(getLayoutInflater().inflate(R.layout.list_item_location_hot, parent, false));
        }
        return new CityViewHolder(getLayoutInflater().inflate(R.layout.list_item_location, parent, false));
    }

    @Override
    public void bindView(final CustomerLocation location, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof HotViewHolder) {
            if (mHotArea != null) {
                ((HotViewHolder) holder).mHotItemView.setData(mHotArea);
            }
            return;
        }
        CityViewHolder cityHolder = (CityViewHolder) holder;
        // Position 1 always starts a group. Later rows compare with the previous city through the
        // overridden getItem, which already undoes the hot-row shift.
        boolean firstOfLetter = position == 1 || !location.letter.equals(getItem(position - 1).letter);
        cityHolder.mLetter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        cityHolder.mLetter.setText(location.letter);
        cityHolder.mName.setText(location.name);
        cityHolder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity. Both the id and the name are saved before the
                // picker closes.
                PrefUtils.setPrefLocation(getContext(), location.id);
                PrefUtils.setPrefLocationName(getContext(), location.name);
                Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    static class HotViewHolder extends RecyclerView.ViewHolder {
        final LocationHotItemView mHotItemView;

        HotViewHolder(View itemView) {
            super(itemView);
            // The hot-city view is switched to its location mode for this picker.
            mHotItemView = itemView.findViewById(R.id.view_location_hot);
            mHotItemView.setViewType(LocationHotItemView.ViewType.LOCATION);
        }
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView mLetter;
        final TextView mName;

        CityViewHolder(View itemView) {
            super(itemView);
            mLetter = itemView.findViewById(R.id.text_location_letter);
            mName = itemView.findViewById(R.id.text_location_name);
        }
    }
}
