/*
 * A plain stand-in for the Baidu map SDK's Overlay: something BaiduMap.addOverlay put on the map. Markers are the
 * only kind the app adds.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
