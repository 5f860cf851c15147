/*
 * Gson-mapped ticket entry with title, area, address, minimum price and a TicketType. The enum is
 * filled from JSON through its @SerializedName codes, or from a plain string through a lookup
 * table built once from those same codes.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class TicketItem extends BaseModel {

    public String title;
    public String area;
    public String address;
    public String irecom;
    public static enum TicketType {
        @SerializedName("1")ELECTRONIC("1"),
        @SerializedName("2")ENTITY("2");

        private static final Map<String, TicketType> STRING_MAPPING = new HashMap<>();

        static {
            for (TicketType type : values()) {
                // The keys are the codes "1" and "2" that toString returns, so upper-casing leaves
                // them unchanged.
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        TicketType(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * Upper-cases the argument and looks it up, so "2" gives ENTITY and "3" gives null. A null
         * argument throws NullPointerException.
         */
        public static TicketType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }
    public TicketType type;

    @SerializedName("min_price")
    public String min_price;


}
