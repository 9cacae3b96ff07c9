/*
 * Response holder for two lists under one data object: zan entries, each holding only a headimg
 * string, and comment entries holding ids, sender name and image, text, type, target and time.
 * Comment entries, unlike zan entries, have setters, so an entry can be filled in by code as well
 * as by parsing.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class DyDetailComEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list stays null when the data omits it, so callers must check before reading its
         * size or items.
         */
        private List<ZanBean> zan;
        private List<CommentBean> comment;

        public List<ZanBean> getZan() {
            return zan;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class ZanBean {

            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }

        public static class CommentBean {

            /**
             * id has a getter but no setter, so it comes only from parsing; a comment built in
             * code keeps a null id.
             */
            private String id;
            private String userid;
            private String username;
            private String headimg;
            private String cont;
            /**
             * type and toname are plain strings stored exactly as set; this class does no
             * validation or interpretation of them.
             */
            private String type;
            private String toname;
            private String toid;
            /**
             * add_time is a raw string, so ordering comments by time needs the caller to parse it
             * first.
             */
            private String add_time;

            public String getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getToname() {
                return toname;
            }

            public void setToname(String toname) {
                this.toname = toname;
            }

            public void setToid(String toid) {
                this.toid = toid;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
