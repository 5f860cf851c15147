package com.loopeer.android.apps.idting4android.utils;

import com.loopeer.android.apps.idting4android.model.CalendarDay;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar views.
 */
public class DayUtils {

    /**
     * month is zero-based, as in Calendar.
     */
    public static int getDaysInMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Months from start to end, both counted: today to one month from now gives 2.
     */
    public static int calculateMonthCount(CalendarDay start, CalendarDay end) {
        return (end.getYear() - start.getYear()) * 12 + (end.getMonth() - start.getMonth()) + 1;
    }
}
