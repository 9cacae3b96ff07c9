/*
 * Response holder with an int status, a message and a data object whose single stat field is read
 * back as a string.
 */
package com.zenbero.hsnew.entity;

public class CheckGoodsIsPayEntity {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String stat;

        public String getStat() {
            return stat;
        }
    }
}
