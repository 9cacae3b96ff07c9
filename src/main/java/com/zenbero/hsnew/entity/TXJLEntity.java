/*
 * Maps a status/msg reply listing DataBean rows of four strings: id, time, moneyapp and stat.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Withdrawal record list reply: one row per withdrawal with its time, amount and state ("0" to "4").
 */
public class TXJLEntity {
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
        private String time;
        private String moneyapp;
        /**
         * stat arrives as a String, not an int, so checks against a state use string equality, for
         * example "2".equals(stat).
         */
        private String stat;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getMoneyapp() {
            return moneyapp;
        }

        public String getStat() {
            return stat;
        }
    }
}
