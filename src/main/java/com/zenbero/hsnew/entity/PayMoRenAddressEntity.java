/*
 * Maps a reply of status, msg and one address record in data. The record keeps its id, name,
 * phone, province, city, county and street address in separate fields. There are no setters or
 * constructors, so the fields keep Java defaults (0 for status, null elsewhere) until they are
 * filled from outside. A reply without data leaves getData returning null.
 */
package com.zenbero.hsnew.entity;

public class PayMoRenAddressEntity {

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

    /**
     * Every part is a String, id included. Nothing here joins the parts into one address line.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }
    }
}
