/*
 * Gson-mapped payment charge: status flags, int amounts, long timestamps, order and transaction
 * numbers, and a failure code and message. It also nests Refunds, Credential, Metadata and Extra
 * objects. @SerializedName maps snake_case keys to camelCase fields, while amount_settle keeps the
 * JSON key as its field name.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Charge extends BaseModel {

    public String object;
    public long created;
    public boolean livemode;
    public boolean paid;
    public boolean refunded;
    public String app;
    public String channel;

    @SerializedName("order_no")
    public String orderNo;
    public int amount;

    @SerializedName("amount_refunded")
    public int amountRefunded;

    @SerializedName("client_ip")
    public String clientIp;

    @SerializedName("failure_code")
    public String failureCode;

    @SerializedName("failure_msg")
    public String failureMsg;
    public String subject;
    public String body;
    public int amount_settle;
    public String currency;

    @SerializedName("transaction_no")
    public String transactionNo;
    public Refunds refunds;
    public Credential credential;
    public String description;
    public Metadata metadata;
    public Extra extra;

    @SerializedName("time_settle")
    public long timeSettle;

    @SerializedName("time_expire")
    public long timeExpire;

}
