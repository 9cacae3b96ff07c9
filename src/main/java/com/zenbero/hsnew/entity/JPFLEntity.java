/*
 * Holds a response made of a status and a list of id and title pairs; unlike several responses
 * here, it has no message field.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class JPFLEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
