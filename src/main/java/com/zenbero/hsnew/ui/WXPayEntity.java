/*
 * Holds the server's reply to a WeChat Pay order request as Gson reads it from JSON: a status
 * code, a message and a data object with the fields of an app payment request. The fields have
 * getters only, so their values come from deserialization.
 */
package com.zenbero.hsnew.ui;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order reply: the signed fields the WeChat PayReq needs. Lives in package ui, where its
 * readers use it without an import.
 */
public class WXPayEntity {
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
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field takes another name and this annotation maps it
         * to the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
