/*
 * Holds a response with only a status and a message, and no payload.
 */
package com.zenbero.hsnew.entity;

public class ModAndAddressEntity {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
