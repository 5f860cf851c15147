/*
 * One image: a url plus the id field inherited from BaseModel, both set by the constructor.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class Images extends BaseModel {

    /**
     * url
     */
    public String url;

    public Images(String url, String id) {
        this.id = id;
        this.url = url;

    }
}
