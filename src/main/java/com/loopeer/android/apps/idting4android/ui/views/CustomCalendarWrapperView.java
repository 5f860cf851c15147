/*
 * Shows a header with the month, weekday and year above a month grid, and keeps the selected day
 * and a month offset counted from the current month. Arrow taps change the offset and rebuild the
 * grid. A tap on a day in the grid comes back through onDayClick, which stores the day, passes it
 * to the outer listener and refreshes both header and grid. setCalendarDay sets the selection from
 * outside. While nothing is selected, the header shows today.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CalendarDay;

public class CustomCalendarWrapperView extends LinearLayout implements CustomSortCalendarMonthView.OnDayClickListener {

    @InjectView(R.id.text_calendar_month)
    TextView textMonth;
    @InjectView(R.id.text_calendar_week)
    TextView textWeek;
    @InjectView(R.id.text_calendar_year)
    TextView textYear;
    @InjectView(R.id.calendar_view)
    CustomSortCalendarMonthView calendarView;

    /**
     * Months away from the month the grid was started in: 0 is that month, 1 the next, -1 the
     * previous, with no bound either way.
     */
    private int positionIndexer;

    /**
     * Null means no selection; the header then falls back to today and the grid draws no circle.
     */
    private CalendarDay calendarDay;
    /**
     * onDayClick calls this without a null check, so it must be set before the user can tap a day.
     */
    private CustomSortCalendarMonthView.OnDayClickListener onDayClickListener;

    public CustomCalendarWrapperView(Context context) {
        this(context, null);
    }

    public CustomCalendarWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendarWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflate must come before inject, because the injected ids are looked up among the inflated
     * children. initCalendarView must come before updateDayAndCalendarView, because building the
     * days reads firstDay.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_home_custom_calendar_wrapper, this);
        ButterKnife.inject(this);
        initCalendarView();
        updateDayAndCalendarView();
    }

    private void initCalendarView() {
        // The grid's base date is fixed to the moment of construction; every later offset is
        // counted from its month.
        calendarView.setFirstDay(new CalendarDay(System.currentTimeMillis()));
        calendarView.setOnDayClickListener(this);
    }

    @OnClick({R.id.icon_calendar_right, R.id.icon_calendar_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_calendar_right:
                positionIndexer++;
                updateCalendarView();
                break;
            case R.id.icon_calendar_left:
                positionIndexer--;
                updateCalendarView();
                break;
        }
    }

    private void updateCalendarView() {
        // The selection is set first, because setMonthPosition rebuilds the days and invalidates,
        // so the next draw uses the new selection.
        calendarView.setSelectDay(calendarDay);
        calendarView.setMonthPosition(positionIndexer);
    }

    @Override
    public void onDayClick(CalendarDay calendarDay) {
        this.calendarDay = calendarDay;
        // The outer listener is called before the header and grid are refreshed.
        onDayClickListener.onDayClick(calendarDay);
        updateDayAndCalendarView();
    }

    public void setCalendarDay(String dateString) {
        // Null clears the selection; any other string is parsed by CalendarDay.
        calendarDay = dateString == null ? null : new CalendarDay(dateString);
        updateDayAndCalendarView();
    }

    private void updateDayAndCalendarView() {
        updateDayView();
        updateCalendarView();
    }

    private void updateDayView() {
        CalendarDay today = new CalendarDay(System.currentTimeMillis());
        // Month and year get the 月 and 年 suffixes; the weekday text comes ready from CalendarDay.
        textMonth.setText(calendarDay == null ? today.getMonth() + "月" : calendarDay.getMonth() + "月");
        textWeek.setText(calendarDay == null ? today.getWeekString() : calendarDay.getWeekString());
        textYear.setText(calendarDay == null ? today.getYear() + "年" : calendarDay.getYear() + "年");
    }

    public void setOnDayClickListener(CustomSortCalendarMonthView.OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

}
