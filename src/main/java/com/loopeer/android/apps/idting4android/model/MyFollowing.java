/*
 * A followed user: avatar and nickname, plus BaseModel's own fields.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class MyFollowing extends BaseModel {

    public String avatar;

    public String nickname;

}
