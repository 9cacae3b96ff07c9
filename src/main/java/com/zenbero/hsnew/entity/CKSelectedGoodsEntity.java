/*
 * Response holder with an int status and one goods record whose id, img, title, money and cksr are
 * all kept as strings.
 */
package com.zenbero.hsnew.entity;

public class CKSelectedGoodsEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String img;
        private String title;
        /**
         * money arrives as text, so any arithmetic on it needs the caller to parse it first.
         */
        private String money;
        private String cksr;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCksr() {
            return cksr;
        }
    }
}
