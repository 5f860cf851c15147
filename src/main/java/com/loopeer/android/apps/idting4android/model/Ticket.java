/*
 * Gson-mapped ticket product detail, where @SerializedName maps snake_case JSON keys to camelCase
 * fields and unannotated fields use their own names. It nests a list of TicketItem entries under
 * the key "ticket" and a single Supplier under "suppliers".
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Ticket extends BaseModel {
    public String title;
    public ArrayList<String> url;
    public String name;
    @SerializedName("supply_type")
    public String supplyType;
    @SerializedName("map_coord")
    public String mapCoord;
    public String city;
    public String province;
    @SerializedName("supplier_id")
    public String supplierId;
    @SerializedName("min_price")
    public String minPrice;
    @SerializedName("max_price")
    public String maxPrice;
    public String recom;
    public String route;
    @SerializedName("ticket")
    public ArrayList<TicketItem> tickets;

    @SerializedName("suppliers")
    public Supplier supplier;

    /**
     * The collection state arrives under the key collectionStatus and is parsed into Product's
     * enum, so a value that matches no constant leaves this field null.
     */
    @SerializedName("collectionStatus")
    public Product.CollectionStatusType mCollectionStatus;
}
