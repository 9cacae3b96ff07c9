/*
 * Response holder with a status, a message and one data object of name, phone, sphone and
 * user_code strings.
 */
package com.zenbero.hsnew.entity;

public class GHSInfoEntity {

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

        private String name;
        /**
         * Phone values are strings, so leading zeros or a plus sign are kept as sent.
         */
        private String phone;
        private String sphone;
        private String user_code;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSphone() {
            return sphone;
        }

        public String getUser_code() {
            return user_code;
        }
    }
}
