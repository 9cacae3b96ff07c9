package com.zenbero.hsnew.entity;

/**
 * Goods upload fee reply: the upload fee (sjfy) and the member fee (hyf), as decimal strings.
 */
public class UploadGoodsCostInfoEntity {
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
        private String sjfy;
        private String hyf;

        public String getSjfy() {
            return sjfy;
        }

        public String getHyf() {
            return hyf;
        }
    }
}
