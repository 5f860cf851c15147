/*
 * Empty model that carries only what BaseModel itself defines.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

@SuppressWarnings("unused")
public class Group extends BaseModel {
}
