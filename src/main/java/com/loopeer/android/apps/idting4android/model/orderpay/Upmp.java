/*
 * Gson-mapped pair of tn and mode strings, read from the "upacp" entry of Credential.
 */
package com.loopeer.android.apps.idting4android.model.orderpay;

import com.laputapp.model.BaseModel;

public class Upmp extends BaseModel {
    public String tn;
    public String mode;
}
