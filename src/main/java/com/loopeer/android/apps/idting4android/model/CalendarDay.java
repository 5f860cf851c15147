package com.loopeer.android.apps.idting4android.model;

import java.util.Calendar;

/**
 * One calendar day (local time zone), as the calendar views draw and compare it. The Calendar
 * constructor copies the values, so callers may roll their Calendar afterwards.
 */
public class CalendarDay {

    public int day;
    private int year;
    /**
     * Zero-based, as in Calendar.
     */
    private int month;

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public CalendarDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        setDay(calendar);
    }

    public CalendarDay(Calendar calendar) {
        setDay(calendar);
    }

    /**
     * Reads "yyyy-MM-dd".
     */
    public CalendarDay(String dayString) {
        String[] parts = dayString.trim().split("-");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]) - 1;
        day = Integer.parseInt(parts[2]);
    }

    private void setDay(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Midnight at the start of this day.
     */
    public long getTime() {
        return getCalendar().getTimeInMillis();
    }

    public int getYear() {
        return year;
    }

    /**
     * One-based, for display.
     */
    public int getMonth() {
        return month + 1;
    }

    /**
     * Zero-padded "yyyy-MM-dd", so string order is day order.
     */
    public String getDayString() {
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * For example "2015年8月".
     */
    public String getDayYearZH() {
        return year + "年" + (month + 1) + "月";
    }

    /**
     * For example "星期一".
     */
    public String getWeekString() {
        return WEEKS[getCalendar().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
