/*
 * Gson-mapped refund list wrapper. Because data is typed as Object, Gson reads each element
 * without a specific model class.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Refunds extends BaseModel {

    public String object;
    public String url;
    public boolean has_more;
    public ArrayList<Object> data;
}
