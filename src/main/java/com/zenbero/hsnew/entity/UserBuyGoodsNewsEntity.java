/*
 * Holds a status/msg reply whose data is a list of one-field rows.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Purchase news ticker reply: one message line per recent purchase.
 */
public class UserBuyGoodsNewsEntity {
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
        /**
         * This msg belongs to the row and is distinct from the reply's own msg in the outer class.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
