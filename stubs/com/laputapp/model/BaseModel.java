/*
 * A working replacement of the base library's model base class (com.laputapp.model.BaseModel), written from its
 * callers in this app: every model has a string id (JSON key "id") and travels in Intents as Serializable.
 */
package com.laputapp.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String id;
}
