/*
 * Turns a "longitude,latitude" string into a distance from the app's current location, formatted
 * in kilometres with one decimal. It returns null when there is no location or the string is
 * empty.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.model.Location;

public class CustomDistanceUtils {

    public static String getDistance(String mapcoord){
        Location location = IdtingApp.getInstance().getLocation();
        String distance = null;
        if(location != null && !TextUtils.isEmpty(mapcoord)){
            String[] maps = mapcoord.split(",");
            // The first field is longitude and the second latitude. Fewer than two fields or a
            // non-number throws.
            LatLng end = new LatLng(Double.parseDouble(maps[1]), Double.parseDouble(maps[0]));
            LatLng start = new LatLng(location.latitude, location.longitude);


            distance = displayDistance(DistanceUtil.getDistance(start, end));
        }
        return distance;
    }

    public static String displayDistance(double distance){
        // Treats the input as metres: 1234.0 becomes "1.2km". The default locale may use a comma
        // as the decimal separator.
        return String.format("%.1fkm", distance / 1000);
    }

}
