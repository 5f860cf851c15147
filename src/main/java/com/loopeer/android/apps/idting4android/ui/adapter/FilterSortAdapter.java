/*
 * Builds the filter/sort rows from FilterSortItem entries whose enum ordinal doubles as the view
 * type. bindView does one of two things: it wires the calendar row, or it fills a text row, and
 * sort rows among those also get a check mark and a click handler. A tap on a day or a sort
 * replaces one of the two stored choices. returnResult then puts both choices into the result
 * Intent and finishes the host. setFilterSortData should run before binding so the current choices
 * show, and the adapter's Context must be an Activity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.model.FilterDay;
import com.loopeer.android.apps.idting4android.model.orderpay.SortItem;
import com.loopeer.android.apps.idting4android.ui.views.CustomCalendarWrapperView;
import com.loopeer.android.apps.idting4android.ui.views.CustomSortCalendarMonthView;

/**
 * Rows of the filter/sort screen: headers, the sort choices and one day calendar. Choosing a sort
 * or a day ends the screen with both current choices as its result (request 2010). A sort row's
 * code is its 1-based place among the sort rows.
 */
public class FilterSortAdapter extends RecyclerViewAdapter<FilterSortAdapter.FilterSortItem> {

    /**
     * Current sort choice; null means none chosen, so no sort row is checked and a null extra is
     * returned.
     */
    private SortItem mSortItem;
    /**
     * Current day filter; null means no day chosen, and the calendar is given a null day.
     */
    private FilterDay mFilterDay;

    public FilterSortAdapter(Context context) {
        super(context);
    }

    public void setFilterSortData(SortItem sortItem, FilterDay filterDay) {
        mSortItem = sortItem;
        mFilterDay = filterDay;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinal of the item's type is the view type, decoded back through ItemType.values() in
        // onCreateViewHolder.
        return getItem(position).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (FilterSortItem.ItemType.values()[viewType]) {
            case HEADER:
                return new TextViewHolder(getLayoutInflater().inflate(R.layout.list_item_filter_sort_header, parent, false));
            case SORT_ITEM:
                return new TextViewHolder(getLayoutInflater().inflate(R.layout.list_item_filter_sort_item, parent, false));
            // Covers CALENDER_VIEW, the only remaining type.
            default:
                return new CalendarViewHolder(getLayoutInflater().inflate(R.layout.list_item_filter_sort_calendar, parent, false));
        }
    }

    @Override
    public void bindView(final FilterSortItem item, final int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof CalendarViewHolder) {
            CustomCalendarWrapperView calendar = ((CalendarViewHolder) holder).mCalendar;
            calendar.setOnDayClickListener(new CustomSortCalendarMonthView.OnDayClickListener() {
                @Override
                public void onDayClick(CalendarDay day) {
                    // A picked day always becomes a NORMAL filter day, replacing any earlier one
                    // while the sort choice is kept.
                    mFilterDay = new FilterDay(day.getDayString(), FilterDay.DayType.NORMAL);
                    returnResult();
                }
            });
            calendar.setCalendarDay(mFilterDay == null ? null : mFilterDay.day);
            return;
        }
        TextViewHolder textHolder = (TextViewHolder) holder;
        textHolder.mText.setText(item.text);
        if (item.type == FilterSortItem.ItemType.SORT_ITEM) {
            // The check is decided by comparing the row text with the stored sort name, and it is
            // set on every bind, so a recycled row never keeps an old check.
            textHolder.mCheck.setChecked(mSortItem != null && item.text.equals(mSortItem.name));
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code comes from the position captured at bind time, counted as the row's
                    // rank among sort rows.
                    mSortItem = new SortItem(item.text, String.valueOf(getSortCode(position)));
                    returnResult();
                }
            });
        }
    }

    /**
     * Counts SORT_ITEM rows from 0 through position inclusive, so headers are skipped; e.g.
     * header, sort, sort, header, sort gives position 4 the code 3.
     */
    private int getSortCode(int position) {
        int code = 0;
        for (int i = 0; i <= position; i++) {
            if (getItem(i).type == FilterSortItem.ItemType.SORT_ITEM) code++;
        }
        return code;
    }

    private void returnResult() {
        // The cast fails with ClassCastException unless the adapter was built with an Activity
        // context.
        Activity activity = (Activity) getContext();
        Intent intent = new Intent();
        intent.putExtra("extra_sort_item", mSortItem);
        intent.putExtra("extra_filter_day", mFilterDay);
        // Both extras are always sent, so the caller receives the untouched choice as well as the
        // new one.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static class FilterSortItem {
        public String text;
        public ItemType type;

        public FilterSortItem(String text, ItemType type) {
            this.text = text;
            this.type = type;
        }

        public enum ItemType {
            /**
             * Constant order fixes the view-type numbers, so reordering changes ordinals but stays
             * consistent within one run.
             */
            HEADER, SORT_ITEM, CALENDER_VIEW
        }
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        CheckBox mCheck;

        TextViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.text);
            // Only SORT_ITEM rows read mCheck, so the header layout need not contain this
            // checkbox.
            mCheck = itemView.findViewById(android.R.id.checkbox);
        }
    }

    static class CalendarViewHolder extends RecyclerView.ViewHolder {
        CustomCalendarWrapperView mCalendar;

        CalendarViewHolder(View itemView) {
            super(itemView);
            mCalendar = itemView.findViewById(R.id.calendar);
        }
    }
}
