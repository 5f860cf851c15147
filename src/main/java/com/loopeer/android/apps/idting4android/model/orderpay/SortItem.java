/*
 * Pairs a display name with a code. The empty constructor leaves both fields null, and the other
 * constructor sets both.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

public class SortItem extends BaseModel {
    public String name;
    public String code;

    public SortItem(){

    }

    public SortItem(String name, String code){
        this.name = name;
        this.code = code;
    }
}
