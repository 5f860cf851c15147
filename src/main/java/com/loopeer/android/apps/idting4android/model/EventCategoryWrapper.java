/*
 * Named group of event categories, with its children read by Gson from the JSON key "subTheme".
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class EventCategoryWrapper extends BaseModel {
    public String name;
    @SerializedName("subTheme")
    public ArrayList<EventCategory> categories;
}
