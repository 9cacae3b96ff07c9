/*
 * Holds the parsed shop hall detail reply as plain fields that Gson fills, with two nested row
 * types for the hall's goods and its banner pictures. Nothing is computed here. Readers use the
 * getters and must handle null for any key the server leaves out, including both lists.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Shop hall detail reply: the hall's name, icon, colour (a Color.parseColor string), picture,
 * introduction, contact pictures (thumbs), its goods and its banner pictures.
 */
public class ZGDetailEntity {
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
        private String title;
        private String city;
        private String ico;
        /**
         * Color.parseColor accepts only "#RRGGBB", "#AARRGGBB" or a colour name it knows, and
         * throws IllegalArgumentException on anything else, so a bad value from the server must be
         * guarded.
         */
        private String color;
        private String img;
        private String cont;
        /**
         * thumbs, a single string, and thumb, a list of ThumbBean, are separate keys; Gson matches
         * each one by its exact field name.
         */
        private String thumbs;
        private List<GoodslistBean> goodslist;
        private List<ThumbBean> thumb;

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getIco() {
            return ico;
        }

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public String getCont() {
            return cont;
        }

        public String getThumbs() {
            return thumbs;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public static class GoodslistBean {
            private String id;
            private String img;
            private String title;
            /**
             * The price is kept as the string the server sends; convert it before doing any
             * arithmetic.
             */
            private String money;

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
        }

        /**
         * One banner picture; url is a web address or "type,id" for an in-app target.
         */
        public static class ThumbBean {
            private String img_url;
            /**
             * To tell the two forms apart, a reader has to inspect the text. For example, a value
             * like "3,15" splits at the comma into a type and an id.
             */
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
