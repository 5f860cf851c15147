/*
 * Retrofit declaration of order endpoints: submitOrder creates an Order, payorder requests a
 * Charge for an order number and payment channel, and getOrderList loads orders page by page into
 * a DataLoader. Every call sends uid and token.
 */
package com.loopeer.android.apps.idting4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.model.orderpay.Charge;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface OrderService {

    /**
     * amount is an int here, while submitOrder sends amount as a string; Retrofit writes either as
     * text in the form body.
     */
    @FormUrlEncoded
    @POST("/UserOrder/payorder")
    void payorder(@Field("uid") String accountId, @Field("token") String accountToken,
            @Field("order_no") String orderNo, @Field("channel") String channel,
            @Field("amount") int amount, Callback<Response<Charge>> callback);

    /**
     * Fourteen form fields, all strings, so dates, counts and the is_score flag must be formatted
     * by the caller; check_date and leave_date are sent alongside go_date.
     */
    @FormUrlEncoded
    @POST("/UserOrder/submit")
    void submitOrder(@Field("uid") String accountId, @Field("token") String accountToken,
            @Field("pid") String pid, @Field("title") String title,
            @Field("type") String type, @Field("go_date") String startDate,
            @Field("number") String number, @Field("amount") String amount,
            @Field("name") String name, @Field("mobile") String mobile,
            @Field("check_date") String checkDate, @Field("leave_date") String leaveDate,
            @Field("is_score") String isScore, @Field("coupon") String coupon,
            Callback<Response<Order>> callback);


    /**
     * token sits between type and page in the parameter list, so callers must keep that argument
     * order.
     */
    @GET("/UserOrder/orderList")
    void getOrderList(@Query("uid") String accountId,
            @Query("type") String type,
            @Query("token") String accountToken, @Query("page") String page,
            @Query("page_size") String pageSize, DataLoader<Order> loader);
}
