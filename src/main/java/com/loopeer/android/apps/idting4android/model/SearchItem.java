/*
 * Search entry holding a name; it is built from JSON, from the two-argument constructor, or from a
 * cursor row.
 */
package com.loopeer.android.apps.idting4android.model;

import android.database.Cursor;

import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class SearchItem extends BaseModel {



    public String name;


    /**
     * Reads position NAME (1), so the cursor must use SearchItemQuery.PROJECTION, where index 1 is
     * "name". The id is not read here.
     */
    public static SearchItem from(Cursor cursor) {

        SearchItem searchItem = new SearchItem();

        searchItem.name = cursor.getString(SearchItemQuery.NAME);

        return searchItem;
    }

    public SearchItem(String name, String id) {
        this.id = id;
        this.name = name;
    }

    public SearchItem() {
    }

    public interface SearchItemQuery {
        int _ID = 0;
        int NAME = 1;

        final String[] PROJECTION = {
                "_id",
                "name"
        };
    }
}
