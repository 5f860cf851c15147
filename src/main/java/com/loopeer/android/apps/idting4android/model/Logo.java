/*
 * Gson model of a logo entry with url, data_id, name and type; the one-argument constructor sets
 * only url and leaves the rest null.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class Logo extends BaseModel {

    public String url;

    @SerializedName("data_id")
    public String dataId;

    public String name;
    public String type;

    public Logo() {
    }

    public Logo(String url) {
        this.url = url;
    }
}
