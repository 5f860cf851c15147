/*
 * Talent profile read by Gson: strings for grade, score, counts and profile text, plus a Status
 * code, "0" for NOT_SIGN and "1" for HAS_SIGN. collectionStatus stays a raw String here, while
 * Hotel's collection status uses Product.CollectionStatusType.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class Talent extends BaseModel {

    public String avatar;

    public String grade;

    public Status status;

    public String master;

    public String nickname;

    public String intro;

    @SerializedName("pic_num")
    public String picNum;

    public String score;

    @SerializedName("star_num")
    public String starNum;

    public String logo;

    //达人是否已被关注
    public String collectionStatus;

    public enum Status {
        @SerializedName("0")
        NOT_SIGN("0"),

        @SerializedName("1")
        HAS_SIGN("1");

        private final static Map<String, Status> STRING_MAPPING = new HashMap<>();

        static {
            for (Status type : Status.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        Status(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static Status fromValue(String value) {
            // Unknown codes return null; a null argument throws NullPointerException from
            // toUpperCase.
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

}
