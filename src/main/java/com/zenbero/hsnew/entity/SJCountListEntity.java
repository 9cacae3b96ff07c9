/*
 * Holds a status/msg reply whose data pairs a sum with a list of ListBean rows. Apart from
 * itemClose, every value is a String, sum and money included, so any arithmetic needs parsing
 * first.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Settlement list reply: the settled sum and one row per settled order.
 */
public class SJCountListEntity {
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
        /**
         * sum is kept as received and is not computed from the rows' money here, so the two can
         * disagree.
         */
        private String sum;
        private List<ListBean> list;

        public String getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One settled order; itemClose is client-side only (whether the row's detail panel is open).
         */
        public static class ListBean {
            private String order_sn;
            private String money;
            private String payee_account;
            private String stat;
            /**
             * Starts false on every newly created row. setItemClose changes only this object, and
             * the list holding it sees the change through the same reference.
             */
            private boolean itemClose;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getMoney() {
                return money;
            }

            public String getPayee_account() {
                return payee_account;
            }

            public String getStat() {
                return stat;
            }

            public boolean isItemClose() {
                return itemClose;
            }

            public void setItemClose(boolean itemClose) {
                this.itemClose = itemClose;
            }
        }
    }
}
