package com.loopeer.android.apps.idting4android.utils;

import android.text.TextUtils;

import java.util.ArrayList;

public class ArrayUtils {

    /**
     * Joins with commas. Null or empty gives null, so Retrofit leaves the parameter out.
     */
    public static String formatArrayToString(ArrayList<String> array) {
        if (array == null || array.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", array);
    }
}
