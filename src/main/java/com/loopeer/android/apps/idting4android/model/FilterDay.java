/*
 * A chosen filter day, either a specific day string or one of the preset ranges in DayType, turned
 * into a request value by getParam.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class FilterDay extends BaseModel {
    public String day;
    public DayType type;

    public FilterDay() {
    }

    public FilterDay(String day, DayType type) {
        this.day = day;
        this.type = type;
    }

    /**
     * Returns null without a type, the day string for NORMAL, and the enum code for the presets,
     * so WEEKEND_NEXT gives "2". NORMAL with a null day also gives null.
     */
    public String getParam() {
        if(type == null) {
            return null;
        }
        switch(type){
            case NORMAL:
                return day;
            case WEEKEND_NEXT:
            case WEEKEND_CURR:
            case HOLIDAY:
                return type.toString();
            default:
                // All four constants have cases above, so this branch fires only if a constant is
                // added without one.
                throw new AssertionError("there must be no such type: \"" + type + "\"");
        }
    }

    /**
     * 列表筛选时间
     */
    public enum DayType {
        @SerializedName("1")
        WEEKEND_CURR("1"),//本周末
        @SerializedName("2")
        WEEKEND_NEXT("2"),//下周末
        @SerializedName("3")
        HOLIDAY("3"),//本周节假日
        @SerializedName("4")
        NORMAL("4");//具体那天

        private final String val;

        DayType(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }

        private static final Map<String, DayType> STRING_MAPPING = new HashMap<>();

        static {
            for (DayType type : DayType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        /**
         * Unknown codes return null; a null code throws NullPointerException at toUpperCase.
         */
        public static DayType fromValue(String val) {
            return STRING_MAPPING.get(val.toUpperCase());
        }
    }
}
