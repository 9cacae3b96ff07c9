/*
 * Holds a response made of a status, a message and one payload object of three strings, img, gszz
 * and tsjy; there are no setters, so values arrive only through reflection.
 */
package com.zenbero.hsnew.entity;

public class JYDXZEntity {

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
        private String gszz;
        private String tsjy;

        public String getImg() {
            return img;
        }

        public String getGszz() {
            return gszz;
        }

        public String getTsjy() {
            return tsjy;
        }
    }
}
