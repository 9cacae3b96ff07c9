/*
 * Holds a response made of a status and one payload object of six strings, among them token,
 * hxname and hxpassword. Only getters exist, so the values are set by reflection or stay null, and
 * status stays 0.
 */
package com.zenbero.hsnew.entity;

public class LoginEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String hxname;
        private String hxpassword;
        private String name;
        private String headimg;
        private String isbaodan;

        public String getToken() {
            return token;
        }

        public String getHxname() {
            return hxname;
        }

        public String getHxpassword() {
            return hxpassword;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsbaodan() {
            return isbaodan;
        }
    }
}
