/*
 * A working replacement of the base library's reply envelope (com.laputapp.http.Response), written from its
 * callers in this app: every reply of the server is {code, msg, data, total_size}; code 0 means success.
 */
package com.laputapp.http;

import com.google.gson.annotations.SerializedName;

public class Response<T> {

    public static final int CODE_SUCCESS = 0;

    @SerializedName("code")
    public int mCode;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("data")
    public T mData;

    @SerializedName("total_size")
    public long mTotalSize;

    private transient retrofit.client.Response mResponse;

    public Response() {
    }

    public boolean isSuccessed() {
        return mCode == CODE_SUCCESS;
    }

    public retrofit.client.Response getResponse() {
        return mResponse;
    }

    public void setResponse(retrofit.client.Response response) {
        mResponse = response;
    }
}
