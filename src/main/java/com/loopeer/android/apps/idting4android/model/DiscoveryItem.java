/*
 * Gson-mapped feed entry that ShowType marks as a shop, event or product, optionally carrying a
 * posting User or Admin. avatarUri and title choose which nested source supplies the picture and
 * heading.
 */
package com.loopeer.android.apps.idting4android.model;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class DiscoveryItem extends BaseModel {
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("start_time")
    public String startTime;
    /**
     * The JSON key for this value is "dance", read as a double.
     */
    @SerializedName("dance")
    public double distance;
    @SerializedName("type")
    public Product.ProductType productType;
    @SerializedName("show_type")
    public ShowType showType;
    public String address;
    public String grade;
    @SerializedName("map_coord")
    public String mapCoord;
    public ArrayList<Product> productList;
    public String subject;
    public String avatar; // event special
    public String logo; // shop special
    public String checkid;
    @SerializedName("min_price")
    public String minPrice;
    public String title;//标题
    public ArrayList<String> url;
    @SerializedName("collection_num")
    public String collectionNum;
    @SerializedName("comment_num")
    public String commentNum;
    public User user;
    public Admin admin;
    public String uid;

    /**
     * Picks admin first, then user, then this item's own avatar, testing only whether each object
     * exists. So an Admin with a null avatar gives no URI even when user.avatar is set;
     * parseUriOrNull turns a missing string into null.
     */
    public Uri avatarUri() {
        final String avatarUrl = admin != null ? admin.avatar : (user != null ? user.avatar : avatar);
        return UriUtil.parseUriOrNull(avatarUrl);
    }

    /**
     * Uses the user's nickname whenever a user is present, even if that nickname is null; the
     * admin's nick plays no part.
     */
    public String title() {
        return user != null ? user.nickname : title;
    }

    public static class User {
        public String nickname;
        public String grade;
        public String avatar;
        public String master;
    }

    public static class Admin {
        public String grade;
        public String nick;
        public String avatar;
    }
    /**
     * 显示的子类型
     */
    public enum ShowType {
        /**
         * These constants carry no code field, so the codes "1" to "3" exist only in these
         * annotations for Gson.
         */
        @SerializedName("1")
        SHOP,//场馆
        @SerializedName("2")
        EVENT,//活动
        @SerializedName("3")
        PRODUCT;//商品
    }
}
