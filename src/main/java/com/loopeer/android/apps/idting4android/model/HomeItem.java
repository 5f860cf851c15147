/*
 * One row of the home list. type holds a code from "0" to "3", and four separate slots hold a
 * Product, WhereToGo, HappyWeek or Logo. HomeItemType maps codes to constants both for Gson,
 * through its SerializedName tags, and for code, through fromValue.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class HomeItem extends BaseModel {

    public HomeItemType type;

    public Product recommendProduct;
    public WhereToGo togo;
    public HappyWeek happyWeek;
    public Logo logo;

    public enum HomeItemType {
        @SerializedName("0")
        LOGO("0"),
        @SerializedName("1")
        TOGO("1"),
        @SerializedName("2")
        HAPPYWEEK("2"),
        @SerializedName("3")
        RECOMMEND("3");

        private final static Map<String, HomeItemType> STRING_MAPPING = new HashMap<>();

        static {
            for (HomeItemType type : HomeItemType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        HomeItemType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static HomeItemType fromValue(String value) {
            // Looks up the exact code after upper-casing it; unknown codes give null and a null
            // argument throws.
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

}
