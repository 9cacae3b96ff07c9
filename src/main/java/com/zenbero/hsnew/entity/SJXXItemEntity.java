/*
 * Holds a status/msg reply listing DataBean rows of seven string fields: id, user_code, name,
 * phone, weixin, grade and sphone. The row has the same fields as SHSJItemEntity's UserinfoBean
 * but is a separate class, so a change to one leaves the other untouched.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Upgrade-line member list reply: one row per member with grade, contact data and avatar path.
 */
public class SJXXItemEntity {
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

    /**
     * grade is a String here, not a number.
     */
    public static class DataBean {
        private String id;
        private String user_code;
        private String name;
        private String phone;
        private String weixin;
        private String grade;
        private String sphone;

        public String getId() {
            return id;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getGrade() {
            return grade;
        }

        public String getSphone() {
            return sphone;
        }
    }
}
