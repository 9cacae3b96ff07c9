/*
 * Response with an int status and one data object of five strings: moneyapp, time, bankcode,
 * bankuser and stat.
 */
package com.zenbero.hsnew.entity;

public class BillDetailEntity {

    /**
     * Unlike the other responses here, this one has no msg field, so it carries no message text.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String moneyapp;
        private String time;
        private String bankcode;
        private String bankuser;
        private String stat;

        public String getMoneyapp() {
            return moneyapp;
        }

        public String getTime() {
            return time;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getBankuser() {
            return bankuser;
        }

        public String getStat() {
            return stat;
        }
    }
}
