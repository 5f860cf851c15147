/*
 * Declares the Retrofit endpoints for themes: the full theme catalogue, paged theme lists, the
 * sub-themes of one theme, the products and activities inside a theme, a keyword search, and a
 * paged special list. Each method returns void and performs its GET asynchronously. Paged lists
 * are delivered to a DataLoader, and one-shot results go to a Callback wrapping a Response.
 * Location, paging, ordering and date filters are all passed as string query parameters.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.EventCategoryWrapper;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Theme;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ThemeService {
    /**
     * Takes no query parameters, and the response is parsed into EventCategoryWrapper items.
     */
    @GET("/Theme/allThemeList")
    void allThemeList(DataLoader<EventCategoryWrapper> loader);

    @GET("/Theme/themeList")
    void getThemes(@Query("tagId") String tagId,
                   @Query("page") String page,
                   @Query("page_size") String page_size,
                   DataLoader<Theme> loader);

    /**
     * Narrows the result to one parent theme through theme_id, and the sub-themes come back as a
     * plain List rather than being paged.
     */
    @GET("/Theme/getSubTheme")
    void getSubTheme(@Query("tagId") String tagId,
                     @Query("theme_id") String theme_id,
                     Callback<Response<List<Theme>>> cb);

    /**
     * Longitude and latitude are strings here, unlike the doubles in the product service, so
     * passing null leaves them out of the request. activityType, orderType and datetime further
     * filter and order the paged product list.
     */
    @GET("/Theme/themeListProduct")
    void getThemeListProducts(@Query("tagId") String tagId,
                              @Query("theme_id") String theme_id,
                              @Query("longitude") String longitude,
                              @Query("latitude") String latitude,
                              @Query("page") String page,
                              @Query("page_size") String page_size,
                              @Query("activityType") String activityType,
                              @Query("orderType") String orderType,
                              @Query("datetime") String datetime,
                              DataLoader<Product> loader);

    /**
     * Calls the same endpoint with the same parameters as getThemeListActivities. This variant
     * feeds a DataLoader for paging, while the other returns one response as a List through a
     * Callback.
     */
    @GET("/Theme/themeListActivity")
    void getThemeListLoaderActivities(@Query("tagId") String tagId,
                                      @Query("theme_id") String theme_id,
                                      @Query("longitude") String longitude,
                                      @Query("latitude") String latitude,
                                      @Query("page") String page,
                                      @Query("page_size") String page_size,
                                      @Query("activityType") String activityType,
                                      @Query("orderType") String orderType,
                                      @Query("datetime") String datetime,
                                      DataLoader<Product> loader);

    @GET("/Theme/themeListActivity")
    void getThemeListActivities(@Query("tagId") String tagId,
                                @Query("theme_id") String theme_id,
                                @Query("longitude") String longitude,
                                @Query("latitude") String latitude,
                                @Query("page") String page,
                                @Query("page_size") String page_size,
                                @Query("activityType") String activityType,
                                @Query("orderType") String orderType,
                                @Query("datetime") String datetime,
                                Callback<Response<List<Product>>> cb);

    /**
     * The keyword is sent as given, and matches are parsed into Area items, the same type the
     * local search tables are read into.
     */
    @GET("/Theme/searchThemeOrProduct")
    void searchThemeOrProduct(@Query("tagId") String tagId,
                              @Query("keyword") String keyword,
                              Callback<Response<ArrayList<Area>>> cb);

    /**
     * Lives under /Special rather than /Theme, yet is paged the same way with page and page_size
     * into Product items.
     */
    @GET("/Special/SpecialList")
    void getMoreTheme(@Query("page") String page,
                      @Query("page_size") String page_size,
                      DataLoader<Product> loader);
}
