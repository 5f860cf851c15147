/*
 * Gson-mapped theme record holding a parent id, product type, name, url, data id and a product
 * list. The three-argument constructor fills only the name, type and parent id, and leaves the
 * other fields null.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.List;

public class Theme extends BaseModel {

    @SerializedName("father_id")
    public String fatherId;

    @SerializedName("subj_type")
    public Product.ProductType mType;

    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("data_id")
    public String dataId;

    /**
     * This field has no annotation, so Gson reads it from the JSON key productList.
     */
    public List<Product> productList;

    public Theme() {}

    public Theme(String name, Product.ProductType productType, String fatherId) {
        this.name = name;
        this.mType = productType;
        this.fatherId = fatherId;
    }
}
