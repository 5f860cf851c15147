/*
 * Gson-mapped holder for the single orderInfo string carried under Credential's alipay key.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

public class Alipay extends BaseModel {
    public String orderInfo;
}
