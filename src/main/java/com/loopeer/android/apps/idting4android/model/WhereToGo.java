/*
 * Gson-mapped entry with name, url, type, data id, map coordinate and description. The
 * one-argument constructor builds an entry with only its url set.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class WhereToGo extends BaseModel {
    public String name;
    public String url;
    public String type;

    @SerializedName("data_id")
    public String dataId;

    @SerializedName("map_coord")
    public String mapCoord;
    public String description;

    public WhereToGo() {
    }

    public WhereToGo(String url) {
        this.url = url;
    }
}
