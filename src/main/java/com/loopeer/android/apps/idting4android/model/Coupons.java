/*
 * Gson-mapped coupon with name, action time, face value and usage status. The nested Status enum
 * maps the codes "0", "1" and "2" to not used, used and expired.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Coupons extends BaseModel {
    public String name;
    @SerializedName("action_time")
    public String actionTime;
    @SerializedName("face_value")
    public String faceValue;
    /**
     * The JSON key is_used carries a status code rather than a boolean and is parsed into a Status
     * constant.
     */
    @SerializedName("is_used")
    public Status isUsed;

    public enum Status {
        @SerializedName("0")
        NOT_USED("0"),//未使用
        @SerializedName("1")
        USED("1"),//已使用
        @SerializedName("2")
        OVER_TIME("2");//使用过期

        private final String val;

        Status(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }

        private static final Map<String, Status> STRING_MAPPING = new HashMap<>();

        static {
            for (Status type : Status.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        /**
         * Unknown codes return null; a null code throws NullPointerException at toUpperCase.
         */
        public static Status fromValue(String val) {
            return STRING_MAPPING.get(val.toUpperCase());
        }
    }
}
