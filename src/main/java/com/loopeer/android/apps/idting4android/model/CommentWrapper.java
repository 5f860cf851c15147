/*
 * Groups a page of comments with its total count, overall score and a related product, filled
 * either by Gson or by the four-argument constructor.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class CommentWrapper extends BaseModel {
    public String score;
    @SerializedName("total_size")
    public String totalSize;
    @SerializedName("list")
    public ArrayList<Comment> commentList;
    public Product alterProduct;

    public CommentWrapper() {}

    /**
     * Argument order is totalSize then score, the reverse of the field order, so callers must not
     * swap the two strings.
     */
    public CommentWrapper(String totalSize, String score, ArrayList<Comment> commentList, Product product) {
        this.totalSize = totalSize;
        this.score = score;
        this.commentList = commentList;
        this.alterProduct = product;
    }
}
