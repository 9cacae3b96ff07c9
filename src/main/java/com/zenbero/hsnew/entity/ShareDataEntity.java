/*
 * Holds a status/msg reply whose data carries one url string. getData is null until data is
 * filled, so url cannot be reached without it.
 */
package com.zenbero.hsnew.entity;

/**
 * Goods share reply: the link to share.
 */
public class ShareDataEntity {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
