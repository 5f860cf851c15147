/*
 * Builds a grid of area buttons in rows of three, and on a tap either searches for the area or
 * picks it as the city. setData clears the view, opens a new horizontal row every three areas and
 * fills the last row with invisible buttons. Each button's tap goes to onAreaClick, which reads
 * mViewType at tap time. In search mode the context must be a SearchActivity; in location mode it
 * must be an Activity.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.ui.activity.SearchActivity;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

import java.util.List;

/**
 * A grid of hot areas, three a row. In search mode a tap searches for the area's name; in location
 * mode it stores the area as the city and returns RESULT_OK.
 */
public class LocationHotItemView extends LinearLayout {

    private static final int COLUMNS = 3;

    public enum ViewType {
        SEARCH, LOCATION
    }

    /**
     * Location mode is the default, so only search screens need setViewType.
     */
    private ViewType mViewType = ViewType.LOCATION;

    public LocationHotItemView(Context context) {
        this(context, null);
    }

    public LocationHotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Affects only taps, which read the field when they happen, so it may come before or after
     * setData.
     */
    public void setViewType(ViewType viewType) {
        mViewType = viewType;
    }

    /**
     * areas must not be null. An empty list leaves no rows: row stays null and the filler loop is
     * skipped.
     */
    public void setData(List<Area> areas) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < areas.size(); i++) {
            // True for i = 0, 3, 6 and so on, so each new row starts on one of those.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final Area area = areas.get(i);
            TextView item = (TextView) inflater.inflate(R.layout.view_location_hot_item, row, false);
            item.setText(area.name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAreaClick(area);
                }
            });
            row.addView(item);
        }
        // Pads the last row, so that every button keeps a third of the width.
        for (int i = areas.size(); row != null && i % COLUMNS != 0; i++) {
            // With 7 areas, the third row holds one button and i runs through 7 and 8, adding two
            // fillers. INVISIBLE keeps their space, where GONE would not.
            View space = inflater.inflate(R.layout.view_location_hot_item, row, false);
            space.setVisibility(INVISIBLE);
            row.addView(space);
        }
    }

    /**
     * Search mode hands the name to the activity's search. Location mode saves the area's id and
     * name as the chosen city.
     */
    private void onAreaClick(Area area) {
        if (mViewType == ViewType.SEARCH) {
            ((SearchActivity) getContext()).doSearch(area.name);
        } else {
            PrefUtils.setPrefLocation(getContext(), area.id);
            PrefUtils.setPrefLocationName(getContext(), area.name);
            // The preferences are written before finish, so they are already stored when the
            // opening screen gets RESULT_OK.
            Activity activity = (Activity) getContext();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
