/*
 * Retrofit declaration of account, user-center, collection and sharing endpoints; Retrofit builds
 * the implementation, and each method runs asynchronously and hands its result to the final
 * Callback or DataLoader argument. @FormUrlEncoded methods send their @Field values as a form
 * body, @GET methods append @Query values to the URL, and @Multipart methods send each @Part
 * separately. Every UserCenter and MyCollection call sends uid and token, while several User calls
 * send only uid or id.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Coupons;
import com.loopeer.android.apps.idting4android.model.Images;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.model.MyFollowing;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.ShareContent;
import com.loopeer.android.apps.idting4android.model.Talent;
import com.loopeer.android.apps.idting4android.model.UserRanking;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface AccountService {

    /**
     * Password login; login, quickLogin, register and findPass all deliver an Account wrapped in a
     * Response.
     */
    @FormUrlEncoded
    @POST("/User/login")
    void login(@Field("mobile") String mobile, @Field("pass") String pass,
            Callback<Response<Account>> callback);

    /**
     * Same shape as login, but a captcha field replaces pass.
     */
    @FormUrlEncoded
    @POST("/User/quickLogin")
    void quickLogin(@Field("mobile") String mobile, @Field("captcha") String captcha,
            Callback<Response<Account>> callback);

    @FormUrlEncoded
    @POST("/User/register")
    void register(@Field("mobile") String mobile, @Field("pass") String pass,
            @Field("captcha") String captcha, Callback<Response<Account>> callback);

    /**
     * Sends only the user id and a password, with no token, unlike updatePass, which also sends
     * token and both pass and newPass.
     */
    @FormUrlEncoded
    @POST("/User/setPass")
    void setPass(@Field("id") String id, @Field("pass") String pass, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/User/updatePass")
    void updatePass(@Field("id") String id, @Field("token") String token,
            @Field("pass") String pass, @Field("newPass") String newPass,
            Callback<Response> callback);

    /**
     * Sent as a GET with mobile and type in the query string; the raw Response type means no
     * payload model is parsed.
     */
    @GET("/User/captcha")
    void sendCaptcha(@Query("mobile") String mobile, @Query("type") String type,
            Callback<Response> callback);

    /**
     * The MyEvent.Type enum goes into the query as its string form, and page and page_size are
     * strings, so callers format the numbers themselves.
     */
    @GET("/UserCenter/myActivity")
    void getMyEvent(@Query("uid") String uid, @Query("token") String token,
            @Query("page") String page,
            @Query("page_size") String pageSize,
            @Query("type") MyEvent.Type type, DataLoader<MyEvent> loader);

    @FormUrlEncoded
    @POST("/User/findPass")
    void findPass(@Field("mobile") String mobile, @Field("captcha") String captcha,
            Callback<Response<Account>> callback);

    /**
     * Takes a DataLoader as the final argument in place of a plain Callback, so the Coupons
     * results go to that loader.
     */
    @GET("/UserCenter/couponsList")
    void  getAccountCouponsList(@Query("uid") String uid, @Query("token") String token,
                                DataLoader<Coupons> dataLoader);

    /**
     * All seven query values, including number and the buy and end times, travel as strings, and
     * the Coupons result goes to a DataLoader.
     */
    @GET("/product/couponMaxMoney")
    void getProductCouponsList(@Query("product_id") String productId,
                               @Query("product_type") String productType,
                               @Query("number") String number,
                               @Query("uid") String uid,
                               @Query("token") String token,
                               @Query("buy_time") String buyTime,
                               @Query("end_time") String endTime,
                               DataLoader<Coupons> dataLoader);

    /**
     * Differs from getMyEvent: it calls /User/myActivity without a token, takes type as a plain
     * string, and loads Product items.
     */
    @GET("/User/myActivity")
    void myActivity(@Query("uid") String uid,
            @Query("page") String page,
            @Query("page_size") String pageSize,
            @Query("type") String type,
            DataLoader<Product> loader);

    /**
     * Every part, text or file, is a typed Retrofit body, so uid, token, intro and nickname are
     * wrapped in TypedString and the avatar in TypedFile.
     */
    @Multipart
    @POST("/UserCenter/modifyUserDetail")
    void modifyUserDetail(@Part("uid") TypedString uid,
            @Part("token") TypedString token,
            @Part("avatar") TypedFile avatar,
            @Part("intro") TypedString intro,
            @Part("nickname") TypedString nickname,
            Callback<Response<String>> callback);

    @GET("/User/ranking")
    void getRanking(@Query("page") String page, @Query("page_size") String page_size, DataLoader<UserRanking> loader);

    /**
     * Uploads only the avatar with uid and token; unlike modifyUserDetail, the reply carries a
     * list of Images.
     */
    @Multipart
    @POST("/User/uploadUserAvatar")
    void updatePhoto(@Part("uid") TypedString uid,
                     @Part("token") TypedString token,
                     @Part("avatar") TypedFile avatar,
                     Callback<Response<ArrayList<Images>>> callback);

    /**
     * collectionAdd and collectionDel send identical fields to different paths; pid carries the
     * item id and type its kind.
     */
    @FormUrlEncoded
    @POST("/MyCollection/add")
    void collectionAdd(@Field("uid") String uid,
            @Field("token") String token,
            @Field("pid") String collectionId,
            @Field("type") String collectionType,
            Callback<Response> callback);

    @FormUrlEncoded
    @POST("/MyCollection/deleteCollection")
    void collectionDel(@Field("uid") String uid,
            @Field("token") String token,
            @Field("pid") String collectionId,
            @Field("type") String collectionType,
            Callback<Response> callback);

    @GET("/UserCenter/sign")
    void sign(@Query("uid") String uid,
            @Query("token") String token,
            Callback<Response> callback);

    /**
     * The callback here is the HTTP library's BaseHttpCallback imported above, not the app's class
     * of the same name in api.callback, and it is typed on Account directly rather than on
     * Response.
     */
    @GET("/UserCenter/userMes")
    void accountDetail(@Query("uid") String uid,
            @Query("token") String token,
            BaseHttpCallback<Account> callback);

    @GET("/User/userMes")
    void expertDetail(@Query("uid") String id, @Query("master_id") String master_id,
            Callback<Response<Talent>> callback);

    @GET("/User/myCommentList")
    void myCommentList(@Query("uid") String uid, @Query("page") String page,
            @Query("page_size") String pageSize, DataLoader<Comment> loader);

    @GET("/UserCenter/myAttention")
    void getMyAttention(@Query("uid") String uid, @Query("token") String token, @Query("page") String page,
                        @Query("page_size") String page_size, DataLoader<MyFollowing> loader);

    @GET("/Product/getShareLink")
    void getShareLink(@Query("pid") String productId, @Query("type") String productType,
                      Callback<Response<ShareContent>> callback);

    /**
     * Form POST of uid, push channel and push user id; the Response carries no typed payload.
     */
    @FormUrlEncoded
    @POST("/User/getUserPushChannel")
    void getUserPushChannel(@Field("uid") String uid, @Field("channel") String channel, @Field("pushuserid") String pushuserid,
                            Callback<Response> callback);
}
