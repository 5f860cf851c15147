/*
 * Wraps one Baidu LocationClient so that screens can start and stop location updates and get each
 * fix as the app's Location model. The constructor configures the client and registers
 * MyLocationListener. That listener copies each non-null BDLocation into a single shared Location
 * and passes it to whichever listener was set most recently. startLocation and stopLocation only
 * forward to the client.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopeer.android.apps.idting4android.model.Location;

public class MapHelper {
    private static MapHelper mMapHelper;

    private LocationClient mLocationClient;
    private IdtingLocationListener mIdtingLocationListener;
    private Location mLocation;
    private Context mContext;

    /**
     * The first caller's context is kept for the life of the instance, and contexts passed on
     * later calls are ignored.
     */
    public static MapHelper getInstance(Context context) {
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(context);
        }
        return mMapHelper;
    }

    private MapHelper(Context context) {
        mContext = context;
        // The client gets the application context rather than the one passed in.
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mLocationClient.setLocOption(createOption());
        mLocationClient.registerLocationListener(new MyLocationListener());
        // This one object is reused for every fix, so each callback passes the same reference.
        mLocation = new Location();
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and null stops delivery.
     */
    public void setIdtingLocationListener(IdtingLocationListener idtingLocationListener) {
        this.mIdtingLocationListener = idtingLocationListener;
    }

    public void startLocation(){
        mLocationClient.start();
    }

    public void stopLocation(){
        mLocationClient.stop();
    }

    private LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setOpenGps(true);//设置是否使用gps
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型

        option.setIsNeedAddress(true);//需要地址信息
        return option;
    }


    public interface IdtingLocationListener {
        void onReceiveLocation(Location location);
    }

    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Fields are overwritten in place. Speed and satellite are written only for GPS
                // fixes and address only for network fixes, so other fixes leave those fields
                // holding their earlier values.
                mLocation.time = bdLocation.getTime();
                mLocation.errorCode = bdLocation.getLocType();
                mLocation.latitude = bdLocation.getLatitude();
                mLocation.longitude = bdLocation.getLongitude();
                mLocation.radius = bdLocation.getRadius();
                mLocation.province = bdLocation.getProvince();
                mLocation.city = bdLocation.getCity();
                mLocation.district = bdLocation.getDistrict();
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS
                    mLocation.speed = bdLocation.getSpeed();
                    mLocation.satellite = bdLocation.getSatelliteNumber();
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    mLocation.address = bdLocation.getAddrStr();
                }

                if (mIdtingLocationListener != null) {
                    mIdtingLocationListener.onReceiveLocation(mLocation);
                }
            }
        }
    }
}
