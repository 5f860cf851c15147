/*
 * A plain stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay, from which
 * BaiduMap.addOverlay makes it.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
