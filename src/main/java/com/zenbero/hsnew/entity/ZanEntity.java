package com.zenbero.hsnew.entity;

/**
 * Reply of an action that creates a record (a like, a transfer, a withdrawal...): status, msg and
 * the new record's id.
 */
public class ZanEntity {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}
