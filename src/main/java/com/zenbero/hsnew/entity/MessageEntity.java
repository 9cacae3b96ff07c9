/*
 * Holds a response made of a status and a flat list of items, each with title, image, time and url
 * strings; these are the same four fields as the innermost level of MessageCenterEntity.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class MessageEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String image;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
