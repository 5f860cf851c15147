/*
 * The server side of the plain Baidu push stand-in (the SDK has no such class): the push service that sends
 * to devices. PushManager.startWork binds an app on a device (its Application); pushMessage sends a
 * pass-through message to a bound app, which its receiver gets in PushMessageReceiver.onMessage. A message to an
 * app that has not bound is dropped, as the real service does.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.WeakHashMap;

public class PushServer {

    private static final Map<Context, Binding> sBindings = new WeakHashMap<>();

    static final class Binding {
        final String appId;
        final String userId;
        final String channelId;

        Binding(String appId, String userId, String channelId) {
            this.appId = appId;
            this.userId = userId;
            this.channelId = channelId;
        }
    }

    /** The ids are fixed for an app and api key, as the service keeps a device's channel. */
    static synchronized Binding bind(Context app, String apiKey) {
        Binding binding = new Binding(
                Long.toString(1000000L + (apiKey.hashCode() & 0xfffffL)),
                Long.toString(600000000000000000L + (apiKey.hashCode() & 0xffffffffL)),
                Long.toString(3600000000000000000L + (app.getPackageName().hashCode() & 0xffffffffL)));
        sBindings.put(app, binding);
        return binding;
    }

    /**
     * Sends a pass-through message to the app of this device (any Context of it).
     * Returns false when the app has not bound, and the message is dropped.
     */
    public static synchronized boolean pushMessage(Context device, String message) {
        Context app = device.getApplicationContext();
        if (!sBindings.containsKey(app)) {
            return false;
        }
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_MESSAGE_STRING, message));
        return true;
    }
}
