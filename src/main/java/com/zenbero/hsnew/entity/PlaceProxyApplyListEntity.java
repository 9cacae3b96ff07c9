/*
 * Holds a list reply: status plus one DataBean per row in data, each row carrying six string
 * fields. The class has no msg field and no setters.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class PlaceProxyApplyListEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All six fields are Strings, user_code included. Each getter returns null until its field is
     * filled.
     */
    public static class DataBean {

        private String name;
        private String phone;
        private String user_code;
        private String daili;
        private String address;
        private String sphone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getDaili() {
            return daili;
        }

        public String getAddress() {
            return address;
        }

        public String getSphone() {
            return sphone;
        }
    }
}
