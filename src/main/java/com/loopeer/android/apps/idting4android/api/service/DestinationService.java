/*
 * Retrofit declaration of area and scenic queries, all GET requests delivering results
 * asynchronously to a Callback of Response. Most return List<Area> or List<Scenic>; searchTag
 * returns a single Area and getCityIdByName a String.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.Scenic;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface DestinationService {

    @GET("/Area/rightAreaList")
    void getRightAreas(@Query("id") String id, Callback<Response<List<Scenic>>> callback);

    @GET("/Area/leftAreaList")
    void getLeftAreas(Callback<Response<List<Area>>> callback);

    @GET("/Area/getCityIdByName")
    void getCityIdByName(@Query("name") String name, Callback<Response<String>> callback);

    @GET("/Area/hotThemeArea")
    void getHotThemeAreas(@Query("tagId") String tagId, Callback<Response<List<Scenic>>> callback);

    /**
     * Sends both keyword and tagId, and a single Area comes back rather than a list.
     */
    @GET("/Area/searchTag")
    void searchTag(@Query("keyword") String keyword, @Query("tagId") String tagId, Callback<Response<Area>> callback);

    @GET("/Area/getALLCity")
    void getALLCity(Callback<Response<List<Area>>> callback);

    @GET("/Area/hotCity")
    void searchHotCity(Callback<Response<List<Area>>> callback);

    @GET("/Area/getALLSearchTerm")
    void getALLSearchTerm(Callback<Response<List<Area>>> callback);

    @GET("/Area/searchThemeArea")
    void searchThemeArea(@Query("tagId") String tagId, @Query("type") String type, Callback<Response<List<Area>>> callback);
}
