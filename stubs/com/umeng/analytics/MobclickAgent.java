/*
 * A plain stand-in for Umeng analytics' MobclickAgent. There is no online config here: updating fetches nothing
 * and every parameter answers "", the SDK's value for a key it does not have.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
