/*
 * A plain stand-in for the Baidu map SDK's SDKInitializer. The real one loads the map engine and checks the app's
 * map key; this stand-in's map (map.MapView) needs neither, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
