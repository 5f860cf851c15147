/*
 * A plain stand-in for the Baidu push SDK's PushManager. startWork binds this app on this device to the stand-in
 * push server (PushServer) and reports the result to the app's receiver, as the SDK does: a broadcast to the
 * app's own package that its manifest receiver (a PushMessageReceiver) takes. Binding needs an api key; without
 * one the receiver hears error code ERROR_NO_API_KEY.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PushManager {

    public static final int ERROR_NO_API_KEY = 30602;

    private static int sRequestCount;

    public static void startWork(Context context, int loginType, String apiKey) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE)
                .setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(++sRequestCount));
        if (TextUtils.isEmpty(apiKey)) {
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
        } else {
            PushServer.Binding binding = PushServer.bind(app, apiKey);
            intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                    .putExtra(PushConstants.EXTRA_APP_ID, binding.appId)
                    .putExtra(PushConstants.EXTRA_USER_ID, binding.userId)
                    .putExtra(PushConstants.EXTRA_CHANNEL_ID, binding.channelId);
        }
        app.sendBroadcast(intent);
    }
}
