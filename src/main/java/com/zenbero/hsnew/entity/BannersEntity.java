/*
 * Response with an int status, a message and one data object that carries two lists: pictures
 * (thumb, url, name) in piclist and text entries (info) in actlist.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class BannersEntity {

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

    /**
     * Both lists are null until filled. Nothing here substitutes an empty list, so a caller
     * iterating them must check for null first.
     */
    public static class DataBean {

        private List<PiclistBean> piclist;
        private List<ActlistBean> actlist;

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public List<ActlistBean> getActlist() {
            return actlist;
        }

        public static class PiclistBean {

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

        public static class ActlistBean {

            private String info;

            public String getInfo() {
                return info;
            }
        }
    }
}
