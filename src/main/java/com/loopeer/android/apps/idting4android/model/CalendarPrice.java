/*
 * One day's price entry parsed by Gson, holding advance, least and most limits, price text,
 * remaining-stock text and a PriceStatus telling whether tickets remain.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class CalendarPrice extends BaseModel {
    public String dates;
    public String advance;
    public String least;
    public String most;
    public String nprice;
    public String inven; // 剩余
    public PriceStatus status;

    /**
     * Drops a trailing ".00", so "128.00" shows as "128", while "128.50" and "128" come back
     * unchanged; a null nprice throws NullPointerException.
     */
    public String getPriceSimple() {
        return nprice.endsWith(".00") ? nprice.substring(0, nprice.length() - 3) : nprice;
    }

    /**
     * 价格状态
     */
    public enum PriceStatus {
        @SerializedName("1")
        HAVE("1"), //有票
        @SerializedName("2")
        NO_HAVE("2");//无票

        private final String val;

        PriceStatus(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }

        private static final Map<String, PriceStatus> STRING_MAPPING = new HashMap<>();

        static {
            for (PriceStatus type : PriceStatus.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        /**
         * Returns HAVE for "1", NO_HAVE for "2" and null for any other code.
         */
        public static PriceStatus fromValue(String val) {
            return STRING_MAPPING.get(val.toUpperCase());
        }
    }
}
