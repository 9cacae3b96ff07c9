/*
 * Response holder with an int status and a list of entries, each holding a thumb, a url and a name
 * string.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class GuangGaoEntity {

    private int status;
    /**
     * Unlike several sibling responses there is no msg field; only status and data are read.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String thumb;
        private String url;
        private String name;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
