/*
 * Maps a status/msg reply listing DataBean rows, each with id, stat, grade, ispj, reason and a
 * nested UserinfoBean of six string fields. The shape follows SHSJItemEntity, except that grade
 * sits on the row rather than in userinfo and a reason field is added.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Upgrade application record list reply: each application with its stat, grade, comment flag,
 * rejection reason and the reviewer's info.
 */
public class SJJLItemEntity {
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
     * stat is the row's only mutable field. The row id is distinct from the id inside userinfo.
     */
    public static class DataBean {
        private String id;
        private String stat;
        private String grade;
        private String ispj;
        private String reason;
        private UserinfoBean userinfo;

        public String getId() {
            return id;
        }

        public String getStat() {
            return stat;
        }

        /**
         * Replaces stat on this object only; the setter does nothing else.
         */
        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getGrade() {
            return grade;
        }

        public String getIspj() {
            return ispj;
        }

        public String getReason() {
            return reason;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * There is no grade field here; grade lives on the enclosing row.
         */
        public static class UserinfoBean {
            private String id;
            private String user_code;
            private String name;
            private String phone;
            private String weixin;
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

            public String getSphone() {
                return sphone;
            }
        }
    }
}
