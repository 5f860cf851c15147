/*
 * Gson-mapped user account record with a nested SignType enum that turns the server's numeric
 * point-event codes into constants. Gson does this through the @SerializedName codes during JSON
 * parsing, and fromValue does it by looking up the same strings.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Account extends BaseModel {
    /**
     * The JSON key "mobile" fills username, so this field holds whatever the server sends under
     * mobile.
     */
    @SerializedName("mobile")
    public String username;
    public String nickname;
    public String avatar;
    public String score;
    public String grade;
    public String token;
    public String status;
    @SerializedName("star_num")
    public String starNum;
    public String master;
    public String logo;
    public String intro;

    /**
     * 积分通知
     */
    public enum SignType {
        @SerializedName("0")
        REGISTER("0"), //注册
        @SerializedName("1")
        COMMENT("1"), //点评
        @SerializedName("2")
        AVATAR("2"), //头像
        @SerializedName("3")
        SHARE("3"), //分享
        @SerializedName("4")
        SIGN("4");//签到

        private final String val;

        SignType(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }

        /**
         * Filled once in the static block from each constant's code, so "4" maps to SIGN;
         * upper-casing leaves these digit codes unchanged.
         */
        private static final Map<String, SignType> STRING_MAPPING = new HashMap<>();

        static {
            for (SignType type : SignType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        /**
         * Returns null for an unknown code such as "9"; a null argument throws
         * NullPointerException at toUpperCase.
         */
        public static SignType fromValue(String val) {
            return STRING_MAPPING.get(val.toUpperCase());
        }
    }
}
