/*
 * Turns Unix times given in seconds into local date strings. Also counts whole calendar days
 * between a date string and today, using millisecond constants for the arithmetic.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * SECOND;
    private static final int HOUR = 60 * MINUTE;
    /**
     * 86,400,000 ms, which fits in an int; the day math below uses it with long operands.
     */
    private static final int DAY = 24 * HOUR;

    @SuppressLint("SimpleDateFormat")
    public static String formateDate(long timeStemp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is in seconds and the product is a long, so the multiplication does not
        // overflow int. The result uses the device's default time zone.
        return sdf.format(new Date(timeStemp * 1000));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formateDateYM(long timeStemp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy 年 MM 月");
        return sdf.format(new Date(timeStemp * 1000));
    }

    /**
     * Expects a yyyy-MM-dd date; the appended time makes it match Timestamp.valueOf's format. If
     * parsing fails, the stack trace is printed and ts keeps the current time, so the result is 1.
     * For example, today gives 1, the next day gives 2 and the previous day gives 0.
     */
    public static int getDaysFromNow(final String string) {
        StringBuffer stringBuffer = new StringBuffer(string);
        stringBuffer.append(" 00:00:00.0");
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        try {
            ts = Timestamp.valueOf(stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both times are cut to whole local days before subtracting. Equal day counts give 0,
        // which is returned as 1.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        long times = ((ts.getTime() + zone.getOffset(ts.getTime())) / DAY) - ((now + zone.getOffset(now)) / DAY);
        int day = Integer.valueOf(Long.toString(times));
        return day + 1;
    }
}
