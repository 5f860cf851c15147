/*
 * A plain stand-in for the Baidu location SDK's LocationClientOption. The stand-in's LocationClient always gives
 * a bd09ll network fix with the city, so the options are kept but change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    private LocationMode mLocationMode;
    private boolean mOpenGps;
    private String mAddrType;
    private String mCoorType;
    private boolean mIsNeedAddress;

    public void setLocationMode(LocationMode locationMode) {
        mLocationMode = locationMode;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setAddrType(String addrType) {
        mAddrType = addrType;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
