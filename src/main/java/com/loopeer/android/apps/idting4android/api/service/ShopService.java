/*
 * Declares the Retrofit endpoints for a shop's picture list and its details, each fetched
 * asynchronously by GET with the shop id.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Images;
import com.loopeer.android.apps.idting4android.model.Shop;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ShopService {
    @GET("/shop/pics")
    void pics(@Query("id") String id,
              @Query("type") String type,
              Callback<Response<ArrayList<Images>>> cb);

    /**
     * Same request as pics, but the image list goes to a DataLoader instead of a Callback wrapping
     * a Response.
     */
    @GET("/shop/pics")
    void picsByLoader(@Query("id")String id,
                      @Query("type") String type,
                      DataLoader<Images> loader);

    @GET("/shop/shopDetail")
    void shopDetail(@Query("id") String id,
                    Callback<Response<Shop>> cb);

}
