/*
 * Holds a response made of a status and a list of code and title pairs, with no message field; all
 * values are read-only through getters.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class KDItemEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String title;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }
    }
}
