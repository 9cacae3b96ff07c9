package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Income and spending detail list reply: one row per money record with its type, and the order
 * (netid, "0" for none) and user it belongs to.
 */
public class STMXEntity {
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
        private String add_time;
        private String money;
        private String type;
        private String netid;
        private String userid;

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getNetid() {
            return netid;
        }

        public String getUserid() {
            return userid;
        }
    }
}
