/*
 * Coin terms read by Gson: three amounts kept as strings, plus a UseCoin flag from
 * "is_use_idting_coin". The class does not extend BaseModel, so it has no inherited id. UseCoin
 * uses the same code map and lookup as the other enums in these models.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class OrderCoin {

    //当前折扣率
    public String discount;

    //当前可兑换最大金币数
    @SerializedName("coin_max_money")
    public String coinMaxMoney;

    //当前用户金币数
    public String score;

    //0代表不可以使用金币，1代表可以使用金币
    @SerializedName("is_use_idting_coin")
    public UseCoin isUseIdtingCoin;

    public enum UseCoin {
        @SerializedName("0")
        CAN_NOT_USE("0"),

        @SerializedName("1")
        CAN_USE("1");

        private final static Map<String, UseCoin> STRING_MAPPING = new HashMap<>();

        static {
            for (UseCoin type : UseCoin.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        UseCoin(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static UseCoin fromValue(String value) {
            // Only "0" and "1" resolve; other codes return null.
            return STRING_MAPPING.get(value.toUpperCase());
        }

    }
}
