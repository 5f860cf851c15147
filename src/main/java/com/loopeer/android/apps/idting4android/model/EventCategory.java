/*
 * Named event category whose id is inherited from BaseModel.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

/**
 * 活动 分类item
 */
public class EventCategory extends BaseModel {
    public String name;

}
