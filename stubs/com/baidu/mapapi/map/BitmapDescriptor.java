/*
 * A plain stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, here the drawable resource it was made
 * from.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
