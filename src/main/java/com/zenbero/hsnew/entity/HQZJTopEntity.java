/*
 * Holds a response whose payload is a single object with four values, all kept as strings rather
 * than numbers. Fields have only getters, so they are set by reflection or stay at null and 0.
 */
package com.zenbero.hsnew.entity;

public class HQZJTopEntity {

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

        private String moneymy;
        private String regmoney;
        private String moneyscore;
        private String lovemoney;

        public String getMoneymy() {
            return moneymy;
        }

        public String getRegmoney() {
            return regmoney;
        }

        public String getMoneyscore() {
            return moneyscore;
        }

        public String getLovemoney() {
            return lovemoney;
        }
    }
}
