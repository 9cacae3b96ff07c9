/*
 * Holds a response nested three levels deep: a list of groups, each with remarks and a list of
 * children, and each child with remarks and a list of items carrying title, image, time and url. A
 * caller walks getData, then getChild, then getList. Each of these lists stays null unless set, so
 * every step needs a null check before iterating.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class MessageCenterEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String remarks;
        private List<ChildBean> child;

        public String getRemarks() {
            return remarks;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            /**
             * This field shares its name with the outer DataBean field, but it holds the child's
             * own remarks, separate from the group's.
             */
            private String remarks;
            private List<ListBean> list;

            public String getRemarks() {
                return remarks;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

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
    }
}
