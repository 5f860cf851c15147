/*
 * Retrofit declaration of comment endpoints for listing, totals, publishing and picture upload.
 * Two list requests are each declared twice, one taking a Callback of a comment list and one a
 * DataLoader, so the same request can feed either target.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.CommentWrapper;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface CommentService {

    /**
     * Same URL and query as getCommentListInDetail; only the result target differs.
     */
    @GET("/Comment/commentList")
    void getCommentList(@Query("id") String id, @Query("type") String type,
            @Query("page") String page, @Query("page_size") String pageSize,
            Callback<Response<List<Comment>>> callback);

    /**
     * A separate totals endpoint without paging, returning one CommentWrapper.
     */
    @GET("/Comment/commentListTotal")
    void getCommentListInProductDetail(@Query("id") String id, @Query("type") String type,
            Callback<Response<CommentWrapper>> callback);

    @GET("/Comment/commentList")
    void getCommentListInDetail(@Query("id") String id, @Query("type") String type,
            @Query("page") String page, @Query("page_size") String pageSize,
            DataLoader<Comment> loader);

    /**
     * pics is a single string field, so any picture references must be combined into one value
     * before publishing; score also travels as a string.
     */
    @FormUrlEncoded
    @POST("/Comment/publish")
    void pushComment(@Field("id") String id,
            @Field("product_type") String product_type,
            @Field("uid") String uid,
            @Field("token") String token,
            @Field("score") String score,
            @Field("content") String content,
            @Field("pics") String pics,
            Callback<Response<String>> callback);

    /**
     * Multipart upload of one picture file with uid and token as parts; the reply is a String.
     */
    @Multipart
    @POST("/Activity/uploadPic")
    void uploadPic(@Part("uid") String uid, @Part("token") String token, @Part("pics") TypedFile typedFile,
            Callback<Response<String>> callback);

    /**
     * Overloaded with the next method; Java picks between them by the static type of the last
     * argument, Callback or DataLoader.
     */
    @GET("/Comment/shopCommentList")
    void getShopCommentList(@Query("id") String id, @Query("type") String type,
            @Query("page") String page, @Query("page_size") String pageSize,
            Callback<Response<List<Comment>>> callback);

    @GET("/Comment/shopCommentList")
    void getShopCommentList(@Query("id") String id, @Query("type") String type,
            @Query("page") String page, @Query("page_size") String pageSize,
            DataLoader<Comment> loader);

    /**
     * Unlike myCommentList in AccountService, which calls /User/myCommentList without a token,
     * this uses the UserCenter path and sends token.
     */
    @GET("/UserCenter/myCommentList")
    void getMyCommentList(@Query("uid") String uid, @Query("token") String token,
            @Query("page") String page, @Query("page_size") String pageSize,
            DataLoader<Comment> loader);
}
