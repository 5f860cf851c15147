/*
 * Value object built only through its constructor, pairing the inherited id and a product type
 * with a count and start and end day strings.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class CouponWithProduct extends BaseModel {
    public int num;
    public Product.ProductType type;
    public String startDay;
    public String endDay;

    public CouponWithProduct(String id, Product.ProductType type, int num, String startDay, String endDay) {
        this.id = id;
        this.type = type;
        this.num = num;
        this.startDay = startDay;
        this.endDay = endDay;
    }
}
