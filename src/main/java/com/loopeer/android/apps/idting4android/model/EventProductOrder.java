/*
 * Snapshot pairing an EventProduct with the entered quantity text, contact, sex and mobile
 * strings, set only through the constructor.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class EventProductOrder extends BaseModel {
    public EventProduct product;
    public String numString;
    public String contact;
    public String sex;
    public String mobile;

    public EventProductOrder(EventProduct product, String numString, String contact, String sex, String mobile) {
        this.product = product;
        this.numString = numString;
        this.contact = contact;
        this.sex = sex;
        this.mobile = mobile;
    }
}
