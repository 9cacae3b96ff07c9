/*
 * Response holder for one goods record: status and message around a data object with image fields,
 * ids, text fields and two string lists. Apart from the int is, every scalar field, including
 * money, dlmoney, num, pfnum and pfmoney, is a string, so arithmetic needs the caller to parse
 * them.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class GoodsInfoEntity {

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

        /**
         * img is a single string beside the thumb list, so one image and a list of images are kept
         * apart.
         */
        private String img;
        private String catid;
        private String userid;
        /**
         * is is an int, so an absent value reads as 0; the class gives it no other meaning.
         */
        private int is;
        private String dlmoney;
        private String id;
        /**
         * conts and thumb are separate string lists; either can be null when the data omits it, so
         * check before indexing.
         */
        private List<String> conts;
        private List<String> thumb;
        private String title;
        private String money;
        private String num;
        private String content;
        private String pfnum;
        private String pfmoney;

        public String getImg() {
            return img;
        }

        public String getCatid() {
            return catid;
        }

        public String getUserid() {
            return userid;
        }

        public int getIs() {
            return is;
        }

        public String getDlmoney() {
            return dlmoney;
        }

        public String getId() {
            return id;
        }

        public List<String> getConts() {
            return conts;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getContent() {
            return content;
        }

        public String getPfnum() {
            return pfnum;
        }

        public String getPfmoney() {
            return pfmoney;
        }
    }
}
