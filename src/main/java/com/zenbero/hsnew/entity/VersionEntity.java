package com.zenbero.hsnew.entity;

/**
 * App version reply: the download address, the numeric version code (key "version") and the shown
 * version name (key "version_code").
 */
public class VersionEntity {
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
        private String apk_url;
        private String version;
        private String version_code;

        public String getApk_url() {
            return apk_url;
        }

        public String getVersion() {
            return version;
        }

        public String getVersion_code() {
            return version_code;
        }
    }
}
