/*
 * Default city name and its id, kept together as string constants.
 */
package com.loopeer.android.apps.idting4android.model;

public class Constants {

    public static final String DEFAULT_CITY = "北京";
    public static final String DEFAULT_CITY_ID = "43";
}
