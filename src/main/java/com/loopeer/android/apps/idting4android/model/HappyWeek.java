/*
 * Gson model for a happy-week entry with url, data_id, map_coord, name and type; the one-argument
 * constructor sets only url.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class HappyWeek extends BaseModel {

    public String url;

    @SerializedName("data_id")
    public String dataId;
    @SerializedName("map_coord")
    public String mapCoord;

    public String name;
    public String type;

    public HappyWeek() {
    }

    public HappyWeek(String url) {
        this.url = url;
    }
}
