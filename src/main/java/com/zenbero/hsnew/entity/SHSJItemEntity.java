/*
 * Maps a status/msg reply listing DataBean rows. Each row has its own id, a stat, an ispj string
 * and a nested UserinfoBean of seven string fields. Only stat has a setter, so a caller can update
 * a row's stat on the parsed object while every other field stays as received.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Upgrade review list reply: each application with its stat, comment flag and the applicant's info.
 */
public class SHSJItemEntity {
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
     * This id belongs to the row itself and is separate from the id inside userinfo, so code that
     * looks a row up must pick the right one.
     */
    public static class DataBean {
        private String id;
        private String stat;
        private String ispj;
        private UserinfoBean userinfo;

        public String getId() {
            return id;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getIspj() {
            return ispj;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * A row whose userinfo was never filled returns null from getUserinfo, so these getters
         * cannot be reached without a check.
         */
        public static class UserinfoBean {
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
}
