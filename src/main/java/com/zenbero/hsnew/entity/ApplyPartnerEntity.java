/*
 * Response with an int status, a message and one data object carrying just a name string. It has
 * getters only.
 */
package com.zenbero.hsnew.entity;

public class ApplyPartnerEntity {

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

        private String name;

        public String getName() {
            return name;
        }
    }
}
