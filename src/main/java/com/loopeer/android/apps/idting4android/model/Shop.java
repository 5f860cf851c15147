/*
 * Gson model of a shop page: name, contact and media strings, scores and counts kept as strings,
 * and its products as a List of Product. Keys such as "total_comment" and "map_coord" map to
 * camel-case fields.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class Shop extends BaseModel {

    public String name;

    public String address;

    public String avatar;

    public String logo;

    public String score;

    public String grade;

    public List<Product> productList;

    public String intro;
    public String phone;

    @SerializedName("total_comment")
    public String totalComment;

    @SerializedName("comment_num")
    public String commentNum;

    @SerializedName("pic_num")
    public String picNum;

    @SerializedName("is_editor")
    public String isEditor;

    @SerializedName("map_coord")
    public String mapCoord;
}
