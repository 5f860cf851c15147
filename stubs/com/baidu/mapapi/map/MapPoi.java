/*
 * A plain stand-in for the Baidu map SDK's MapPoi: a point of interest of the base map. This stand-in's map has
 * none, so no MapPoi is ever made.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
