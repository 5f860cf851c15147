/*
 * Area node that forms a tree: each Scenic's "nextArea" list holds child Scenic entries, alongside
 * data_id, parent_id, url, type and name.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class Scenic extends BaseModel {

    @SerializedName("data_id")
    public String dataId;

    @SerializedName("parent_id")
    public String parentId;

    @SerializedName("nextArea")
    public List<Scenic> scenics;

    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public String type;

    public String name;
}
