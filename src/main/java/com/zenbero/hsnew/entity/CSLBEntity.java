/*
 * Response holder for a list of records, each with money, num, name, buyname, add_time, id, userid
 * and stat stored as strings, plus an int status and a message.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class CSLBEntity {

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

        private String money;
        /**
         * Even count-like and id fields such as num and id are strings, so numeric comparison or
         * sorting requires the caller to parse them.
         */
        private String num;
        private String name;
        private String buyname;
        private String add_time;
        private String id;
        private String userid;
        private String stat;

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getBuyname() {
            return buyname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getStat() {
            return stat;
        }
    }
}
