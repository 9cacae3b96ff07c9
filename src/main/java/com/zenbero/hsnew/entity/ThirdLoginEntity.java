package com.zenbero.hsnew.entity;

/**
 * WeChat sign-in and sign-up reply: stat 0 means the WeChat account is not bound yet; otherwise the
 * session token and the user's hxname.
 */
public class ThirdLoginEntity {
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
        private int stat;
        private String token;
        private String hxname;

        public int getStat() {
            return stat;
        }

        public String getToken() {
            return token;
        }

        public String getHxname() {
            return hxname;
        }
    }
}
