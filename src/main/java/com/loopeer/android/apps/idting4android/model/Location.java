/*
 * Plain holder for a located position: address parts, time, latitude and longitude as doubles,
 * radius, speed, satellite and an error code, all public and unset until assigned.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class Location extends BaseModel {
    public String province;

    public String city;

    public String cityId;

    public String district;

    public String address;

    public String time;

    public double latitude;

    public double longitude;

    public float radius;

    public float speed;

    public int satellite;

    public int errorCode;
}
