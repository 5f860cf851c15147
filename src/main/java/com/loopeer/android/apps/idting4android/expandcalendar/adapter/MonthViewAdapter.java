/*
 * Feeds a RecyclerView with one CalendarMonthView per month between a start day and an end day,
 * and keeps one selected day in step across all months. Each bind passes the start day, the
 * selection and the month index to the view; the refreshPrice flag decides whether that bind makes
 * the view reload its prices. A click from any month view arrives here first and is stored as the
 * selection. It is then passed to the outer listener, and all months are rebound so the old
 * highlight in another month clears.
 */
package com.loopeer.android.apps.idting4android.expandcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.idting4android.expandcalendar.view.CalendarMonthView;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.utils.DayUtils;

import java.util.ArrayList;

/**
 * The months of the booking calendar, one CalendarMonthView each, with one selected day. A tap on
 * a day with a price is handed on with that price.
 */
public class MonthViewAdapter extends RecyclerView.Adapter<MonthViewAdapter.MonthViewHolder>
        implements CalendarMonthView.OnDayClickListener {
    private Context mContext;
    private CalendarDay mStartDay;
    private CalendarDay mEndDay;
    private CalendarDay mSelectCalendarDay;
    private CalendarMonthView.OnDayClickListener mOnDayClickListener;
    /**
     * Applies to every bind until the next notify call. notifyWithPrice sets it and
     * notifyWithoutPrice clears it, so months are forced to rebuild prices only after an explicit
     * price refresh.
     */
    private boolean refreshPrice = false;

    public MonthViewAdapter(Context context, CalendarMonthView.OnDayClickListener onDayClickListener) {
        mContext = context;
        mOnDayClickListener = onDayClickListener;
    }

    /**
     * The months from startDay's to endDay's. Which days can be picked comes from the prices, so
     * the list of available days is not used.
     */
    public void setData(CalendarDay startDay, CalendarDay endDay, ArrayList<CalendarDay> ableCalendayDays) {
        mStartDay = startDay;
        mEndDay = endDay;
        notifyWithoutPrice();
    }

    public void notifyWithoutPrice() {
        refreshPrice = false;
        notifyDataSetChanged();
    }

    /**
     * The months look their prices up again on the next rebind.
     */
    public void notifyWithPrice() {
        refreshPrice = true;
        notifyDataSetChanged();
    }

    /**
     * A null day is ignored and the current selection stays.
     */
    public void setSelectDay(CalendarDay selectDay) {
        if (selectDay != null) {
            mSelectCalendarDay = selectDay;
            notifyWithoutPrice();
        }
    }

    @Override
    public int getItemCount() {
        // No months are shown until setData has supplied both bounds.
        if (mStartDay == null || mEndDay == null) {
            return 0;
        }
        return DayUtils.calculateMonthCount(mStartDay, mEndDay);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Every month view reports clicks to this adapter rather than straight to the outer
        // listener, so the selection stored here is the one every month draws.
        CalendarMonthView monthView = new CalendarMonthView(mContext);
        monthView.setOnDayClickListener(this);
        return new MonthViewHolder(monthView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        holder.bind(position, mStartDay, mSelectCalendarDay, refreshPrice);
    }

    @Override
    public void onDayClick(CalendarDay day, CalendarPrice price) {
        mSelectCalendarDay = day;
        mOnDayClickListener.onDayClick(day, price);
        // Views that still show the same month keep their prices on this rebind, so a tap only
        // moves the highlight.
        notifyWithoutPrice();
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        CalendarMonthView calendarMonthView;

        public MonthViewHolder(View itemView) {
            super(itemView);
            calendarMonthView = (CalendarMonthView) itemView;
        }

        public void bind(int position, CalendarDay firstDay, CalendarDay selectDay, boolean isRefreshPrice) {
            calendarMonthView.setFirstDay(firstDay);
            calendarMonthView.setSelectDay(selectDay);
            calendarMonthView.setMonthPosition(position, isRefreshPrice);
        }
    }
}
