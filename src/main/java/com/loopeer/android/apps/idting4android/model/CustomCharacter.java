/*
 * Pairs a character string with an integer index; the no-argument constructor leaves index at 0
 * and character null.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

public class CustomCharacter extends BaseModel {
    public String character;
    public int index;
    public CustomCharacter() {

    }

    public CustomCharacter(int index , String character) {
        this.index = index;
        this.character = character;
    }
}
