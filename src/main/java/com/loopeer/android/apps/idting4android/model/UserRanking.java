/*
 * Gson-mapped leaderboard row; the JSON key "score" fills score_change, and the other fields use
 * their own names.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class UserRanking extends BaseModel {
    public String username;
    public String uid;
    public String avatar;
    public int rankingId;
    @SerializedName("score")
    public int score_change;
}
