/*
 * Shows one month calendar view per month between a start day and an end day, and keeps a check-in
 * and check-out selection across all of them. setData stores the range and the bookable days, and
 * the item count is the DayUtils month count for that range. Each bind hands its month view the
 * position, the current selection and a price-refresh flag. A day click in any month view comes
 * back to this adapter, which stores the pair, passes it to the outer listener and redraws every
 * month with it.
 */
package com.loopeer.android.apps.idting4android.expandcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.idting4android.expandcalendar.view.CalendarMonthViewWithoutPrice;
import com.loopeer.android.apps.idting4android.expandcalendar.view.CalendarMonthViewWithoutPrice.OnDayClickListener;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.utils.DayUtils;

import java.util.ArrayList;

public class MonthViewHotelAdapter extends RecyclerView.Adapter<MonthViewHotelAdapter.MonthViewHolder>
        implements CalendarMonthViewWithoutPrice.OnDayClickListener {
    private Context mContext;
    private CalendarDay mStartDay;
    private CalendarDay mEndDay;
    private ArrayList<CalendarDay> mAbleCalendayDays;
    private CalendarDay mSelectInCalendarDay;
    private CalendarDay mSelectOutCalendarDay;
    private OnDayClickListener mOnDayClickListener;
    /**
     * Set by the most recent notify call and handed to every bind until the next notify call
     * changes it.
     */
    private boolean refreshPrice = false;

    public MonthViewHotelAdapter(Context context, OnDayClickListener onDayClickListener) {
        mContext = context;
        this.mOnDayClickListener = onDayClickListener;
        mAbleCalendayDays = new ArrayList<>();
        // Check-in starts at the current time until setSelectDay or a click replaces it, while
        // check-out starts as null.
        mSelectInCalendarDay = new CalendarDay(System.currentTimeMillis());
    }

    public void setData(CalendarDay startDay, CalendarDay endDay, ArrayList<CalendarDay> ableCalendayDays) {
        this.mStartDay = startDay;
        this.mEndDay = endDay;
        // A null list leaves the previously stored bookable days in place instead of emptying
        // them.
        if (ableCalendayDays != null) {
            this.mAbleCalendayDays.clear();
            this.mAbleCalendayDays.addAll(ableCalendayDays);
        }
        notifyWithoutPrice();
    }

    public void notifyWithoutPrice() {
        refreshPrice = false;
        this.notifyDataSetChanged();
    }

    public void notifyWithPrice() {
        refreshPrice = true;
        this.notifyDataSetChanged();
    }

    /**
     * With no range set yet this logs a stack trace and returns null rather than throwing to the
     * caller.
     */
    public CalendarDay getStartDay() {
        if (mStartDay == null) {
            try {
                throw new Exception("The StartDay must initial before the select Day!");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return mStartDay;
    }

    /**
     * A null day is ignored, and the check-out day is never changed here.
     */
    public void setSelectDay(CalendarDay selectDay) {
        if (selectDay != null) {
            this.mSelectInCalendarDay = selectDay;
            notifyWithoutPrice();
        }
    }

    @Override
    public int getItemCount() {
        // Shows no months until setData has supplied both ends of the range.
        if (mStartDay == null || mEndDay == null)
            return 0;
        return DayUtils.calculateMonthCount(mStartDay, mEndDay);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalendarMonthViewWithoutPrice monthView = new CalendarMonthViewWithoutPrice(mContext);
        monthView.setOnDayClickListener(this);
        // The holder takes the start day when it is created, and each bind sets the current one.
        return new MonthViewHolder(monthView, mStartDay, mAbleCalendayDays);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        holder.calendarMonthView.setFirstDay(mStartDay);
        holder.bind(position, mSelectInCalendarDay, mSelectOutCalendarDay, refreshPrice);
    }

    @Override
    public void onDayClick(CalendarDay inDay, CalendarDay outDay) {
        this.mSelectInCalendarDay = inDay;
        this.mSelectOutCalendarDay = outDay;
        // The outer listener gets the new pair before the months are redrawn.
        mOnDayClickListener.onDayClick(mSelectInCalendarDay, mSelectOutCalendarDay);
        notifyWithoutPrice();
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        CalendarMonthViewWithoutPrice calendarMonthView;

        public MonthViewHolder(View itemView, CalendarDay startDay, ArrayList<CalendarDay> ableDays) {
            super(itemView);
            calendarMonthView = (CalendarMonthViewWithoutPrice) itemView;
            calendarMonthView.setFirstDay(startDay);
        }

        /**
         * Here startDay and endDay are the selected check-in and check-out days, not the ends of
         * the calendar range.
         */
        public void bind(int position, CalendarDay startDay, CalendarDay endDay, boolean isRefreshPrice) {
            calendarMonthView.setSelectDay(startDay, endDay);
            calendarMonthView.setMonthPosition(position, isRefreshPrice);
        }
    }
}
