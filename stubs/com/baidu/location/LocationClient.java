/*
 * A plain stand-in for the Baidu location SDK's LocationClient (a device). After start() it gives one fix to its
 * listeners on the main thread. The fix comes from the settings (system properties) stub.location.latitude,
 * stub.location.longitude and stub.location.city, by default a point in Beijing (39.90872, 116.39748) in
 * the city "北京市". stop() before the fix is given withholds it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;

    private final Runnable mGiveFix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mMainHandler.removeCallbacks(mGiveFix);
        mMainHandler.post(mGiveFix);
    }

    public void stop() {
        mMainHandler.removeCallbacks(mGiveFix);
    }

    private static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        location.mLocType = BDLocation.TypeNetWorkLocation;
        location.mLatitude = Double.parseDouble(System.getProperty("stub.location.latitude", "39.90872"));
        location.mLongitude = Double.parseDouble(System.getProperty("stub.location.longitude", "116.39748"));
        location.mRadius = 40f;
        location.mCity = System.getProperty("stub.location.city", "北京市");
        return location;
    }
}
