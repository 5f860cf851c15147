/*
 * Area record read either from JSON by Gson or from a database Cursor through from, with AreaQuery
 * fixing the column order that from relies on. A nested AreaType enum maps the codes "1" and "2"
 * to constants.
 */
package com.loopeer.android.apps.idting4android.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Area extends BaseModel {
    public String title;
    public String name;

    @SerializedName("father_id")
    public String fatherId;
    @SerializedName("map_coord")
    public String mapCoord;
    @SerializedName("data_id")
    public String dataId;

    /**
     * Both subj_type and type are parsed into Product.ProductType constants.
     */
    @SerializedName("subj_type")
    public Product.ProductType mSubjeType;
    @SerializedName("type")
    public Product.ProductType mType;

    /**
     * The index constants must match positions in PROJECTION: _ID is 0 for "search._id" and NAME
     * is 1 for "name".
     */
    public interface AreaQuery {
        public static final int _ID = 0;
        public static final int NAME = 1;

        public static final String[] PROJECTION = new String[]{
                "search._id",
                "name",
        };
    }

    /**
     * Reads only the NAME column of the cursor's current row, so id and every other field stay
     * null; the cursor must sit on a row of a query built with PROJECTION.
     */
    public static Area from(Cursor cursor) {
        Area area = new Area();
        area.name = cursor.getString(AreaQuery.NAME);
        return area;
    }

    public Area() {

    }

    /**
     * id is the field inherited from BaseModel.
     */
    public Area(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public enum AreaType {
        @SerializedName("1")
        SEARCH_AREA("1"),
        @SerializedName("2")
        LOCATION_AREA("2");

        private final String val;

        AreaType(String val) {
            this.val = val;
        }

        @Override
        public String toString() {
            return this.val;
        }

        private static final Map<String, AreaType> STRING_MAPPING = new HashMap<>();

        static {
            for (AreaType type : AreaType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        /**
         * Unknown codes return null and a null code throws NullPointerException.
         */
        public static AreaType fromValue(String val) {
            return STRING_MAPPING.get(val.toUpperCase());
        }
    }
}
