/*
 * A titled group of products; Gson reads the list from the "productList" key into products.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ProductGroup extends BaseModel {
    public String title;

    @SerializedName("productList")
    public ArrayList<Product> products;
}
