/*
 * Holds one filter choice: a FilterType code that Gson reads and writes through the SerializedName
 * tags on its constants, plus a name field. getFilterName parses the code's digit string as an
 * index into the filter_name string-array resource, so that array's order must follow the codes.
 */
package com.loopeer.android.apps.idting4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;

import java.util.HashMap;
import java.util.Map;

public class FilterName extends BaseModel{

    public FilterType filterType;
    public String name;

    public FilterName(FilterType filterType) {
        this.filterType = filterType;
    }

    public String getFilterName() {
        // Example: AREA has code "10", so this reads element 10 of filter_name. The array needs at
        // least eleven entries, and a null filterType throws NullPointerException.
        return IdtingApp.getAppResources().getStringArray(R.array.filter_name)[Integer.valueOf(filterType.toString())];
    }

    public enum FilterType {
        @SerializedName("0")
        ENDCITY("0"),
        @SerializedName("1")
        ENDSCENICWALK("1"),
        @SerializedName("2")
        SUBJECTWALK("2"),
        @SerializedName("3")
        DAYS("3"),
        @SerializedName("4")
        TYPE("4"),
        @SerializedName("5")
        STAR("5"),
        @SerializedName("6")
        ENDSCENICHOTEL("6"),
        @SerializedName("7")
        SUBJECTHOTEL("7"),
        @SerializedName("9")
        SUBJECTTICKET("9"),
        @SerializedName("10")
        AREA("10");

        /**
         * Declared before the static block so the map already exists when the block fills it. Keys
         * are the digit codes, which upper-casing leaves unchanged.
         */
        private final static Map<String, FilterType> STRING_MAPPING = new HashMap<>();

        static {
            for (FilterType type : FilterType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        FilterType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static FilterType fromValue(String value) {
            // Returns null for an unknown code; a null argument throws NullPointerException from
            // toUpperCase.
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }
}
