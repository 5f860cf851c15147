package com.loopeer.android.apps.idting4android.utils;

public class CustomTextUtils {

    /**
     * {start, end} of the first occurrence of key in text, for a span; {0, 0} when it isn't there.
     */
    public static int[] calculateTextStartEnd(String text, String key) {
        if (text == null || key == null || key.isEmpty()) {
            return new int[]{0, 0};
        }
        int start = text.indexOf(key);
        if (start < 0) {
            return new int[]{0, 0};
        }
        return new int[]{start, start + key.length()};
    }
}
