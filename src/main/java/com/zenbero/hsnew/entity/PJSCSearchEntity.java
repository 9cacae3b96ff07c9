/*
 * Holds a response made of a status, a message and a list of records with nine strings and two
 * string lists, conts and thumb. Unlike the similar records in PJSCFLItemEntity and
 * PJSCBuyItemEntity, it is not Parcelable and has no setters, so it can be read but not changed or
 * passed through a Parcel as is. Values such as money, num and sort are kept as text, so callers
 * must parse them.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class PJSCSearchEntity {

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
        private String catid;
        private String title;
        private String img;
        private String money;
        private String pfnum;
        private String sort;
        private String num;
        private String create_time;
        private List<String> conts;
        private List<String> thumb;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getPfnum() {
            return pfnum;
        }

        public String getSort() {
            return sort;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getConts() {
            return conts;
        }

        public List<String> getThumb() {
            return thumb;
        }
    }
}
