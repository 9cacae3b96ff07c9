package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Comments about a user: one row per comment with the author's name and avatar path, the text,
 * the time and the attached images in one string.
 */
public class UserCommentListEntity {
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
        private String userid;
        private String name;
        private String cont;
        private String add_time;
        private String headimg;
        private String img;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getCont() {
            return cont;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getImg() {
            return img;
        }
    }
}
