/*
 * Event model for the user's event lists. Gson fills the times, a Status code and a list of
 * Participate contacts. participatesExpanded is transient, so both Gson and Java serialization
 * skip it. Type names the three lists and gives each a title; Status turns codes into labels and a
 * published test.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class MyEvent extends BaseModel {

    public String url;

    public String title;

    @SerializedName("active_time")
    public String activeTime;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    public Status status;

    public ArrayList<Participate> participates;

    public transient boolean participatesExpanded;

    public enum Type {
        FOLLOWING("1"),
        PARTICIPATE("2"),
        PUBLISH("3");

        public final static String[] TITLES = new String[]{"关注的活动", "参加的活动", "发布的活动"};

        private final String mValue;

        Type(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public String getTitle() {
            // Picks the title by constant order: FOLLOWING is ordinal 0 and gets TITLES[0], so
            // reordering either the constants or the array changes the titles.
            return TITLES[ordinal()];
        }
    }

    public enum Status {
        /**
         * 1/2/3/4/5/6代表 审核中/审核未通过/已发布/已结束/活动已满员/活动已保存
         */

        @SerializedName("1")
        CHECKING("1"),

        @SerializedName("2")
        REJECTED("2"),

        @SerializedName("3")
        ON("3"),

        @SerializedName("4")
        OFF("4"),

        @SerializedName("5")
        FULL("5"),

        @SerializedName("6")
        SAVED("6"),

        @SerializedName("7")
        SUBMITTED("7");

        private final String mValue;

        Status(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public String getDisplayName() {
            // Several codes share a label: SUBMITTED and CHECKING give the same text, and so do ON
            // and FULL. Every current constant has a case, so the AssertionError is reached only
            // if a constant is added without one.
            switch (this) {
                case SAVED:
                    return "未发布";
                case SUBMITTED:
                case CHECKING:
                    return "审核中";
                case REJECTED:
                    return "未通过";
                case ON:
                case FULL:
                    return "已发布";
                case OFF:
                    return "已结束";
                default:
                    throw new AssertionError("there is no such status: " + this);
            }
        }

        public boolean isPublished() {
            // True for ON, FULL and OFF; CHECKING, REJECTED, SAVED and SUBMITTED give false.
            switch (this) {
                case ON:
                case FULL:
                case OFF:
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Participate extends BaseModel {

        public String contact;
        public String mobile;
    }
}
