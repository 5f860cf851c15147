/*
 * Gson-mapped redirect and result urls. The fields success_url and cancel_url keep their
 * snake_case names, while result_url maps to resultUrl.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Extra extends BaseModel {

    @SerializedName("success_url")
    public String success_url;

    @SerializedName("cancel_url")
    public String cancel_url;

    @SerializedName("result_url")
    public String resultUrl;
}
