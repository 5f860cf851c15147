/*
 * Reads and writes three values in the app's default shared preferences: a location id, a location
 * name and a first-launch flag. Each setter opens an editor and commits synchronously, so the
 * value is stored before the call returns.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
    public static final String PREF_LOCATION = "pref_location";
    public static final String PREF_LOCATION_NAME = "pref_location_name";
    public static final String PREF_FIRST_IN = "pref_first_in";

    public static void init(Context context) {
    }

    /**
     * Returns an empty string when no location has been saved.
     */
    public static String getPrefLocation(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCATION, "");
    }

    public static String getPrefLocationName(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCATION_NAME,"");
    }

    public static void setPrefLocation(Context context,String locationId){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(PREF_LOCATION,locationId).commit();
    }

    public static void setPrefLocationName(Context context,String locationName){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(PREF_LOCATION_NAME,locationName).commit();
    }

    /**
     * Defaults to true, so a fresh install counts as the first launch until setPrefFirstIn(false)
     * is called.
     */
    public static Boolean getPrefFirstIn(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_FIRST_IN,true);
    }

    public static void setPrefFirstIn(Context context,boolean firstIn){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(PREF_FIRST_IN,firstIn).commit();
    }
}
