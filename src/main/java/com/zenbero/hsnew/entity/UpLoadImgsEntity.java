package com.zenbero.hsnew.entity;

/**
 * Multi-image upload reply: the stored image paths in one string (thumbs).
 */
public class UpLoadImgsEntity {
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
        private String thumbs;

        public String getThumbs() {
            return thumbs;
        }
    }
}
