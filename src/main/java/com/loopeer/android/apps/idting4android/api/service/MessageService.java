/*
 * Fetches one message by its mid query value, delivering a Message wrapped in Response.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Message;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface MessageService {

    @GET("/User/messageDetail")
    void getMessageDetail(@Query("mid") String mid, Callback<Response<Message>> callback);
}
