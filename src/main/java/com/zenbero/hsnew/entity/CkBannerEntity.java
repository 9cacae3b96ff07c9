/*
 * Response holder with a status, a message and a list of entries, each giving a url, a name and a
 * thumb string.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class CkBannerEntity {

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

        private String url;
        private String name;
        /**
         * thumb and url are separate fields, so the image shown and the link followed can differ.
         */
        private String thumb;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
