/*
 * Supplier summary: name, grade and avatar, plus BaseModel's own fields.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class Supplier extends BaseModel {

    public String name;
    public String grade;
    public String avatar;
}
