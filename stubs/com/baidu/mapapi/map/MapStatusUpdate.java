/*
 * A plain stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status (made by
 * MapStatusUpdateFactory) that BaiduMap applies to its current status.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(mStatus.target != null ? mStatus.target : current.target,
                Float.isNaN(mStatus.zoom) ? current.zoom : mStatus.zoom);
    }
}
