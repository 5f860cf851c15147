/*
 * Selectable filter option with a display name; the two-argument constructor stores its value in
 * the inherited id, so FilterItem("x", "5") has id "5".
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class FilterItem extends BaseModel {

    public String name;

    public FilterItem() {
    }

    public FilterItem(String name, String value) {
        this.name = name;
        this.id = value;
    }
}
