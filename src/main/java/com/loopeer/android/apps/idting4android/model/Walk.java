/*
 * Gson-mapped product record holding prices, day and night texts, traffic notes, cost inclusions
 * and other descriptive strings, plus a nested Supplier and the collection state. @SerializedName
 * maps snake_case JSON keys to camelCase fields, while unannotated fields such as day,
 * ticketexplain and addthat take their JSON keys from their own names.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Walk extends BaseModel {
    public String title;
    /**
     * This is a list of url strings, unlike Theme and WhereToGo, where url is a single string.
     */
    public ArrayList<String> url;
    @SerializedName("supply_type")
    public String supplyType;
    @SerializedName("map_coord")
    public String mapCoord;
    @SerializedName("supplier_id")
    public String supplierId;
    @SerializedName("min_price")
    public String minPrice;
    @SerializedName("max_price")
    public String maxPrice;
    public String day;
    public String night;
    public String feature;
    @SerializedName("traffic_intro")
    public String trafficIntro;
    @SerializedName("traffic_go")
    public String trafficGo;
    @SerializedName("traffic_back")
    public String trafficBack;
    @SerializedName("itin_prop")
    public String itinProp;
    public String ticketexplain;
    @SerializedName("include_cost")
    public String includeCost;
    @SerializedName("not_include_cost")
    public String notIncludeCost;
    public String important;
    @SerializedName("fee_explain")
    public String feeExplain;
    public String addthat;

    @SerializedName("suppliers")
    public Supplier supplier;

    @SerializedName("collectionStatus")
    public Product.CollectionStatusType mCollectionStatus;
}
