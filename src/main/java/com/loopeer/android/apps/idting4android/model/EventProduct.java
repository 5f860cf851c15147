/*
 * Gson-mapped event detail record: subject, place, time span, price and free flag, joined and
 * total counts, picture URLs with their prefix, and the posting user as an Account.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EventProduct extends BaseModel {
    public String uid;
    public String subject;
    public String address;
    public String title;
    @SerializedName("is_free")
    public String isFree;
    @SerializedName("min_price")
    public String minPrice;
    public String score;
    public String content;
    public String attention;
    public String status;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("map_coord")
    public String mapCoord;
    public String collectionStatus;
    @SerializedName("already_num")
    public String alreadyNum;
    @SerializedName("all_num")
    public String allNum;
    /**
     * total_pic_number fills picNum and prefix_url fills urlPrefix; counts and flags here are all
     * kept as strings, not numbers.
     */
    @SerializedName("total_pic_number")
    public String picNum;
    public String activeTime;
    @SerializedName("subject_id")
    public String subjectId;
    public List<String> avatar;
    public ArrayList<String> url;
    public Account user;
    @SerializedName("prefix_url")
    public String urlPrefix;
}
