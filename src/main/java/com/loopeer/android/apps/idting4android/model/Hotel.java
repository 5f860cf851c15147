/*
 * Gson model of a hotel's details: descriptive strings, prices kept as strings, image urls, a list
 * of HotelRoom entries and one Supplier read from the "suppliers" key.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Hotel extends BaseModel {


    public String name;

    public String address;
    public ArrayList<String> url;
    public String rooms;
    public String storey;
    public String type;
    @SerializedName("supply_type")
    public String supplyType;
    public String intro;
    public String traffic;
    public String install;
    @SerializedName("supplier_id")
    public String supplierId;

    @SerializedName("min_price")
    public String minPrice;
    @SerializedName("max_price")
    public String maxPrice;


    /**
     * Reuses Product's collection enum, so JSON "0" or "1" becomes COLLECTION_NO or
     * COLLECTION_HAVE.
     */
    @SerializedName("collectionStatus")
    public Product.CollectionStatusType mCollectionStatus;

    public String title;


    @SerializedName("map_coord")
    public String mapCoord;
    public ArrayList<HotelRoom> room;

    @SerializedName("suppliers")
    public Supplier supplier;

}
