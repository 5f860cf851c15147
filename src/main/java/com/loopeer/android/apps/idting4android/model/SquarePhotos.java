/*
 * Photo entry that pairs a url with a PhotoType marking it INTER ("0") or LOCAL ("1"); the class
 * is not a BaseModel. PhotoType maps codes for Gson through its tags and for code through
 * fromValue, which returns null for other codes and throws on null.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class SquarePhotos {

    public String url;

    public PhotoType type;

    public SquarePhotos(String url, PhotoType type) {
        this.url = url;
        this.type = type;
    }

    public SquarePhotos() {
    }

    public enum PhotoType {
        @SerializedName("0")
        INTER("0"),

        @SerializedName("1")
        LOCAL("1");


        /**
         * Declared before the static block so the block finds the map already created.
         */
        private final static Map<String, PhotoType> STRING_MAPPING = new HashMap<>();

        static {
            for (PhotoType type : PhotoType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        PhotoType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static PhotoType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

}
