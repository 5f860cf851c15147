/*
 * Declares the Retrofit endpoints the app uses for product data: filtered and paged product lists,
 * a location-based discovery list, per-type product details, price calendars, home-page carousels
 * and recommendations, filter options, the coin limit for an order, and collected products. Every
 * method returns void and takes a callback as its last argument, so Retrofit runs the GET
 * asynchronously and hands the parsed result to that callback. Paged lists go to a DataLoader, and
 * single results go to a Callback wrapping a Response. All values travel as query parameters.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.AmuseProduct;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.DiscoveryItem;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.Filter;
import com.loopeer.android.apps.idting4android.model.Hotel;
import com.loopeer.android.apps.idting4android.model.Logo;
import com.loopeer.android.apps.idting4android.model.OrderCoin;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.ProductGroup;
import com.loopeer.android.apps.idting4android.model.Ticket;
import com.loopeer.android.apps.idting4android.model.Walk;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ProductService {
    /**
     * Almost every filter is a String, so a caller can pass null for an unused filter and Retrofit
     * leaves that query parameter out. sort is a primitive int and is therefore always sent. page
     * and page_size carry paging as strings.
     */
    @GET("/UserProduct/productList")
    void productList(@Query("tagId") String tagId,
                     @Query("type") String type,
                     @Query("day") String day,
                     @Query("topic") String topic,
                     @Query("scenic") String scenic,
                     @Query("area") String area,
                     @Query("destination") String destination,
                     @Query("go_date") String go_date,
                     @Query("traffic") String traffic,
                     @Query("hotelType") String hotelType,
                     @Query("rate") String rate,
                     @Query("sort") int sort,
                     @Query("page") String page,
                     @Query("page_size") String page_size,
                     @Query("tid") String tid,
                     @Query("longitude") String longitude,
                     @Query("latitude") String latitude,
                     DataLoader<Product> dataLoader);

    /**
     * Longitude and latitude are primitive doubles, so they are always sent. orderType and
     * datetime can be null to be left out.
     */
    @GET("/Product/allProductList")
    void allProductList(@Query("longitude") double lng,
                        @Query("latitude") double lat,
                        @Query("orderType") String orderType,
                        @Query("datetime") String datetime,
                        BaseHttpCallback<ArrayList<DiscoveryItem>> callback);

    /**
     * All five productDetail methods call the same /Product/detail endpoint with the same id, type
     * and uid parameters. They differ only in the model the response body is parsed into, so the
     * method chosen should match the kind of product the type value asks for.
     */
    @GET("/Product/detail")
    void productDetailTicket(@Query("id") String id,
                             @Query("type") String type,
                             @Query("uid") String uid,
                             Callback<Response<Ticket>> cb);

    @GET("/Product/detail")
    void productDetailWalk(@Query("id") String id,
                           @Query("type") String type,
                           @Query("uid") String uid,
                           Callback<Response<Walk>> cb);

    @GET("/Product/detail")
    void productDetailHotel(@Query("id") String id,
                            @Query("type") String type,
                            @Query("uid") String uid,
                            Callback<Response<Hotel>> cb);
    @GET("/Product/detail")
    void productDetailAmuse(@Query("id") String id,
                            @Query("type") String type,
                            @Query("uid") String uid,
                            Callback<Response<AmuseProduct>> cb);

    @GET("/Product/detail")
    void productDetailEvent(@Query("id") String id,
                            @Query("type") String type,
                            @Query("uid") String uid,
                            Callback<Response<EventProduct>> cb);

    /**
     * The Java parameter is named id but is sent as the pid query parameter.
     */
    @GET("/Product/calendar")
    void productCalendar(@Query("pid") String id,
                         @Query("type") String type,
                         Callback<Response<ArrayList<CalendarPrice>>> cb);

    @GET("/Home/logoCarousel")
    void logoCarousel(@Query("type") String type,
                      Callback<Response<ArrayList<Logo>>> cb);

    @GET("/Home/getProductByTitle")
    void getProductByTitle(@Query("tagId") String tagId,
                           Callback<Response<ArrayList<ProductGroup>>> cb);

    @GET("/Home/recommendProduct")
    void recommendProduct(@Query("tagId") String tagId,
                          Callback<Response<ArrayList<Product>>> cb);

    /**
     * Response is used here without a type argument, so no typed payload is declared for this
     * call.
     */
    @GET("/Product/scoreByShare")
    void scoreByShare(@Query("uid") String uid,
                      BaseHttpCallback<Response> cb);

    @GET("/UserProduct/queryData")
    void queryData(@Query("tagId") String tagId,
                   @Query("type") String type,
                   @Query("tid") String tid,
                   Callback<Response<Filter>> cb);

    /**
     * Every value, including number and the buy_time and end_time pair, is sent as a string, so
     * formatting them is up to the caller. The result is parsed into an OrderCoin.
     */
    @GET("/Product/coinMaxMoney")
    void coinMaxMoney(@Query("product_id") String product_id,
                      @Query("product_type") String product_type,
                      @Query("number") String number,
                      @Query("uid") String uid,
                      @Query("token") String token,
                      @Query("buy_time") String buy_time,
                      @Query("end_time") String end_time,
                      Callback<Response<OrderCoin>> cb);

    /**
     * Sends uid and token together with the type filter, and is paged through page and page_size
     * into a DataLoader in the same way as productList.
     */
    @GET("/MyCollection/collectList")
    void collectList(@Query("uid") String uid,
                     @Query("token") String token,
                     @Query("type") String type,
                     @Query("page") String page,
                     @Query("page_size") String page_size,
                     DataLoader<Product> callback);
}
