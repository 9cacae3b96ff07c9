/*
 * Holds two strings, message and extras, each null unless set by reflection, since the class has
 * no setters or constructors.
 */
package com.zenbero.hsnew.entity;

public class JPushEntity {

    private String message;
    private String extras;

    public String getMessage() {
        return message;
    }

    public String getExtras() {
        return extras;
    }
}
