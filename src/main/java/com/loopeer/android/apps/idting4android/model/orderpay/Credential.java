/*
 * Groups the per-channel payment data. The JSON key "upacp" fills the upmp field of type Upmp, and
 * the other fields match their names.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Credential extends BaseModel {
    public String object;
    public Alipay alipay;
    public Wx wx;

    @SerializedName("upacp")
    public Upmp upmp;
}
