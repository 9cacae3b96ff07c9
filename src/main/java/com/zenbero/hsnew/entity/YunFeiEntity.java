package com.zenbero.hsnew.entity;

/**
 * Shipping fee reply: the fee (yunf) and the quantity it covers (ynum), as decimal strings.
 */
public class YunFeiEntity {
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
        private String yunf;
        private String ynum;

        public String getYunf() {
            return yunf;
        }

        public String getYnum() {
            return ynum;
        }
    }
}
