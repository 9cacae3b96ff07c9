/*
 * Holds a response made of a status, a message and one payload object of six strings: id, name,
 * user_code, phone, weixin and sphone. With no setters or constructors, each value can only be set
 * by reflection and otherwise stays null, while status stays 0.
 */
package com.zenbero.hsnew.entity;

public class MySharePersonEntity {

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

        private String id;
        private String name;
        private String user_code;
        private String phone;
        private String weixin;
        private String sphone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getSphone() {
            return sphone;
        }
    }
}
