/*
 * Posts feedback text with a mobile number as a form; the reply is an untyped Response.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.Response;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface FeedbackService {

    @FormUrlEncoded
    @POST("/User/feedback")
    void sendFeedback(@Field("content") String content, @Field("mobile") String mobile,
            Callback<Response> callback);
}
