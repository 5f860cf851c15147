/*
 * Gson-mapped review with text, picture URLs, author name and avatar, product type, creation time
 * and an integer score.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Comment extends BaseModel {
    /**
     * Starts empty, so an instance built without a pics value holds an empty list rather than
     * null.
     */
    public ArrayList<String> pics = new ArrayList<String>();
    public String comment;
    public String avatar;
    public String username;
    public Product.ProductType type;
    public String title;
    @SerializedName("create_time")
    public String createTime;
    public int score;
}
