/*
 * Gson-mapped record of one product page: text, pictures, lowest price, score, time, location, the
 * nested Product entries in productList and the supplier it belongs to.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AmuseProduct extends BaseModel {
    public String attention;
    public ArrayList<String> url;
    public String title;
    @SerializedName("min_price")
    public String minPrice;
    public String score;
    public String detail;
    public List<Product> productList;
    public String supplement;
    @SerializedName("active_time")
    public String activeTime;
    @SerializedName("map_coord")
    public String mapCoord;
    @SerializedName("shop_id")
    public String shopId;
    public String address;
    /**
     * The JSON key "suppliers" is read into a single Shop object, not a list.
     */
    @SerializedName("suppliers")
    public Shop shop;
    public String collectionStatus;
}
