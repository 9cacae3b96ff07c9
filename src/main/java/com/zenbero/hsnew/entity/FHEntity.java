/*
 * Response holder with a status, a message and a data object of type, sum, sf and fhgz.
 */
package com.zenbero.hsnew.entity;

public class FHEntity {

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

        private String type;
        /**
         * sum is the only numeric field in data; as an int, a missing value reads as 0 rather than
         * null.
         */
        private int sum;
        private String sf;
        private String fhgz;

        public String getType() {
            return type;
        }

        public int getSum() {
            return sum;
        }

        public String getSf() {
            return sf;
        }

        public String getFhgz() {
            return fhgz;
        }
    }
}
