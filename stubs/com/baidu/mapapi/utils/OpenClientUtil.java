/*
 * A plain stand-in for the Baidu map SDK's OpenClientUtil. The real one opens the download page of the Baidu map
 * app; here there is no map app and nowhere to get one, so nothing happens.
 */
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
