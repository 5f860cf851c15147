/*
 * Declares no fields of its own; Charge uses it as the type of its metadata member.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

public class Metadata extends BaseModel {
}
