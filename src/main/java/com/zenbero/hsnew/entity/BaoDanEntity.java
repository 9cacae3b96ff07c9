/*
 * Response with an int status, a message and one data object of four strings: gid, addresss, phone
 * and status.
 */
package com.zenbero.hsnew.entity;

public class BaoDanEntity {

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

        private String gid;
        private String addresss;
        private String phone;
        /**
         * This status is a String inside data, separate from the outer int status of the response.
         */
        private String status;

        public String getGid() {
            return gid;
        }

        public String getAddresss() {
            return addresss;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }
    }
}
