package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Prize record list reply (red packets and coupons): each record's id, category (catid "52" or
 * "54"), title and amount.
 */
public class ZJJLEntity {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String catid;
        private String title;
        private String num;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }
    }
}
