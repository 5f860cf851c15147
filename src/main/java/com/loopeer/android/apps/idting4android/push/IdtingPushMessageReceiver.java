package com.loopeer.android.apps.idting4android.push;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Message;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Receives the push service's results and messages (declared in the manifest).
 * A bind tells the server this device's channel for the logged-in user. A message is the JSON of a
 * Message (title, content, create_time, mid, id); it is stored unread in the message table, where
 * the inbox and the unread mark of the Mine tab read it.
 */
public class IdtingPushMessageReceiver extends PushMessageReceiver {

    private static long sLastReceivedMillis;

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        // The channel belongs to a user, so nothing is sent while logged out.
        if (errorCode != 0 || !AccountUtils.isLoggedIn()) {
            return;
        }
        ServiceUtils.getApiService().accountService().getUserPushChannel(AccountUtils.getCurrentAccountId(),
                channelId, userId, new Callback<Response>() {
                    @Override
                    public void success(Response response, retrofit.client.Response rawResponse) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Message pushed = new Gson().fromJson(message, Message.class);
        pushed.createDateLocal = receivedTime();
        pushed.isRead = 0;
        IdtingDbAdapter dbAdapter = new IdtingDbAdapter(context);
        try {
            dbAdapter.open();
            dbAdapter.replaceMessage(pushed);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    /**
     * The local receiving time to the millisecond. create_time is unique in the message table, so
     * a message received in the same millisecond as the one before is stamped a millisecond later.
     */
    private static synchronized String receivedTime() {
        sLastReceivedMillis = Math.max(System.currentTimeMillis(), sLastReceivedMillis + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(sLastReceivedMillis));
    }
}
