package com.zenbero.hsnew.entity;

/**
 * Single image upload reply (also read as a plain status/msg reply): the stored image path.
 */
public class UpLoadImgEntity {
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
        private String img;

        public String getImg() {
            return img;
        }
    }
}
