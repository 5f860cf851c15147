/*
 * A plain stand-in for the Baidu map SDK's NaviParaOption: the start and end of a route handed to the Baidu map
 * app's navigation (navi.BaiduMapNavigation).
 */
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {

    LatLng mStartPoint;
    LatLng mEndPoint;
    String mStartName;
    String mEndName;

    public NaviParaOption startPoint(LatLng startPoint) {
        mStartPoint = startPoint;
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        mEndPoint = endPoint;
        return this;
    }

    public NaviParaOption startName(String startName) {
        mStartName = startName;
        return this;
    }

    public NaviParaOption endName(String endName) {
        mEndName = endName;
        return this;
    }
}
