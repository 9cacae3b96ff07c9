package com.zenbero.hsnew.entity;

/**
 * Upgrade progress reply: the sales count, whether the upgrade may be applied for (is, 0 = no),
 * the upgrade money and the bought count.
 */
public class SQSJOderNumEntity {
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
        private String num;
        private int is;
        private String money;
        private String buy;

        public String getNum() {
            return num;
        }

        public int getIs() {
            return is;
        }

        public String getMoney() {
            return money;
        }

        public String getBuy() {
            return buy;
        }
    }
}
