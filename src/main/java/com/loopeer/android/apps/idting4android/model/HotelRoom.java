/*
 * Gson model of one hotel room: JSON "room" fills roomName and "min_price" fills minPrice, while
 * url, bedtype and breakfast match their keys.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class HotelRoom extends BaseModel {

    @SerializedName("room")
    public String roomName;
    public String url;
    @SerializedName("min_price")
    public String minPrice;
    public String bedtype;
    public String breakfast;

}
