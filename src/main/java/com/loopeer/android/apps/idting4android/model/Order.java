/*
 * Order model read by Gson, whose SerializedName keys rename server fields; for example
 * "real_amount" goes into amount and "vcode" into smsCaptche. Every value stays a string except
 * two enums: OrderType from "product_type" and SupplierType from "suppliers_type". Each enum also
 * builds a code-to-constant map for fromValue.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class Order extends BaseModel {

    @SerializedName("order_number")
    public String orderNo;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("title")
    public String name;
    @SerializedName("leave_time")
    public String leaveDate;
    @SerializedName("days")
    public String checkDay;
    @SerializedName("real_amount")
    public String amount;
    @SerializedName("num")
    public String number;
    @SerializedName("use_date")
    public String useDate;
    @SerializedName("vcode")
    public String smsCaptche;
    @SerializedName("shop_time")
    public String shopTime;

    @SerializedName("code")
    public String code;

    @SerializedName("suppliers_type")
    public SupplierType suppliersType;

    @SerializedName("product_type")
    public OrderType type;


    /**
     * Codes are "1" to "4", "6" and "7"; any other code has no constant.
     */
    public enum OrderType {
        @SerializedName("1")
        WALK("1"),

        @SerializedName("2")
        GROUP("2"), //跟团

        @SerializedName("3")
        HOTEL("3"),

        @SerializedName("4")
        TICKET("4"),

        @SerializedName("6")
        AMUSE("6"),

        @SerializedName("7")
        EVENT("7");

        /**
         * Declared above the static block so the map exists when the block fills it. Upper-casing
         * the digit codes changes nothing.
         */
        private final static Map<String, OrderType> STRING_MAPPING = new HashMap<>();

        static {
            for (OrderType type : OrderType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private String mValue;

        OrderType(String mValue) {
            this.mValue = mValue;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static OrderType fromValue(String value) {
            // Example: fromValue("3") gives HOTEL. An unknown code gives null, and a null argument
            // throws NullPointerException.
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

    public enum SupplierType {
        @SerializedName("1")
        OWN("1"),

        @SerializedName("2")
        OTHER("2");
        private final static Map<String, SupplierType> STRING_MAPPING = new HashMap<>();

        static {
            for (SupplierType type : SupplierType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private String mValue;

        SupplierType(String mValue) {
            this.mValue = mValue;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static SupplierType fromValue(String value) {
            // Only "1" (OWN) and "2" (OTHER) resolve; anything else returns null.
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }
}
