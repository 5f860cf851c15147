/*
 * A plain stand-in for the Baidu push SDK's PushConstants: the login type of startWork and the Intents by which
 * the stand-in hands bind results and messages to the app's receiver (a PushMessageReceiver declared in the
 * app's manifest with an intent filter for both actions).
 */
package com.baidu.android.pushservice;

public class PushConstants {

    public static final int LOGIN_TYPE_API_KEY = 0;

    /** The result of a call to the service, such as binding (extra EXTRA_METHOD = METHOD_BIND). */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    /** A pass-through message sent to this device. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    public static final String METHOD_BIND = "method_bind";

    static final String EXTRA_METHOD = "method";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_REQUEST_ID = "request_id";
    static final String EXTRA_MESSAGE_STRING = "message_string";
    static final String EXTRA_CUSTOM_CONTENT_STRING = "custom_content_string";
}
