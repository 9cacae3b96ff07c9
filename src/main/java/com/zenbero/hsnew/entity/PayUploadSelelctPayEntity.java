/*
 * Holds a reply with status and a data object of two strings, sjfy and hyfy. Unlike the
 * neighbouring replies it has no msg field, so message text has no place here.
 */
package com.zenbero.hsnew.entity;

public class PayUploadSelelctPayEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sjfy;
        private String hyfy;

        public String getSjfy() {
            return sjfy;
        }

        public String getHyfy() {
            return hyfy;
        }
    }
}
