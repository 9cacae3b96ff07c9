/*
 * Holds a response made of a status, a message and a list of records of ten string fields each,
 * among them phone, sphone, grade and type. Every field is a String, even where it may hold a
 * number, so callers must parse values themselves and handle null or non-numeric text. Only
 * getters exist, so values come through reflection or stay null.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class MyCKGroupEntity {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String username;
        private String name;
        private String phone;
        private String user_code;
        private String sphone;
        private String grade;
        private String type;
        private String fxrs;
        private String tdzs;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getSphone() {
            return sphone;
        }

        public String getGrade() {
            return grade;
        }

        public String getType() {
            return type;
        }

        public String getFxrs() {
            return fxrs;
        }

        public String getTdzs() {
            return tdzs;
        }
    }
}
