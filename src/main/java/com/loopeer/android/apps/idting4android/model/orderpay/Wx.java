/*
 * Gson-mapped credential fields carried under Credential's wx key, with timeStamp as a long and
 * every other field as a string.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

public class Wx extends BaseModel {
    public String sign;
    public long timeStamp;
    public String prepayId;
    public String nonceStr;
    public String partnerId;
    public String appId;
    public String packageValue;
}
