/*
 * Retrofit declaration for creating and joining events through form POSTs. Both methods take their
 * fields as a map, so the caller decides the field names, and receive the data as an unparsed Gson
 * JsonElement.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.google.gson.JsonElement;
import com.laputapp.http.Response;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface EventService {

    @FormUrlEncoded
    @POST("/Activity/createActivity")
    void createEvent(@FieldMap Map<String, String> params, Callback<Response<JsonElement>> callback);

    @FormUrlEncoded
    @POST("/Activity/addActivity")
    void register(@FieldMap Map<String, String> params, Callback<Response<JsonElement>> callback);
}
