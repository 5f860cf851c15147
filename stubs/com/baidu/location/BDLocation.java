/*
 * A plain stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient gives it, a network fix in
 * bd09ll coordinates with the city (no province or district: the setting names only the city).
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;

    public static final int TypeNetWorkLocation = 161;

    String mTime;
    int mLocType;
    double mLatitude;
    double mLongitude;
    float mRadius;
    String mCity;

    public String getTime() {
        return mTime;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return null;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public String getAddrStr() {
        return mCity;
    }
}
