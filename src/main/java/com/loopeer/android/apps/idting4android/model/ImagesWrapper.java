/*
 * Wraps a list of Images. The package-private no-argument constructor leaves images null until
 * Gson or the other constructor sets it.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

import java.util.List;

@SuppressWarnings("unused")
public class ImagesWrapper extends BaseModel {

    public List<Images> images;

    ImagesWrapper() {
    }

    public ImagesWrapper(List<Images> images) {
        this.images = images;
    }


}
