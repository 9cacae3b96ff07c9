/*
 * Response holder with an int status and a data object carrying one url string.
 */
package com.zenbero.hsnew.entity;

public class EWMEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
