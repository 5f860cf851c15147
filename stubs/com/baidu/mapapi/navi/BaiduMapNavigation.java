/*
 * A plain stand-in for the Baidu map SDK's BaiduMapNavigation. The real one hands the route to the installed Baidu
 * map app; there is no map app here, so it always answers that the app is not installed.
 */
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("The Baidu map app is not installed");
    }
}
