/*
 * Category entry with a name, url and position, plus one prebuilt EVENT entry at position 1.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class CategoryItem extends BaseModel {
    public String name;
    public String url;
    public int position;

    /**
     * One shared mutable instance, so edits to its fields reach every user.
     */
    public static final CategoryItem EVENT = new CategoryItem();

    static {
        EVENT.id = "";
        EVENT.name = "召集活动";
        EVENT.url = "";
        EVENT.position = 1;
    }
}
