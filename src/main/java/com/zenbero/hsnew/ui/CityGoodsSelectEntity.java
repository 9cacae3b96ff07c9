package com.zenbero.hsnew.ui;

import java.util.List;

/**
 * Province and county list reply of the shop hall picker. The picker also builds a "热门专馆"
 * entry of this shape itself. Lives in package ui, where its readers use it without an import.
 */
public class CityGoodsSelectEntity {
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
        private String id;
        private String provincename;
        private List<CitylistBean> area;

        public String getId() {
            return id;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public List<CitylistBean> getArea() {
            return area;
        }

        public void setArea(List<CitylistBean> area) {
            this.area = area;
        }

        /**
         * One county (or, in the built entry, one hot shop hall).
         */
        public static class CitylistBean {
            private String id;
            private String cityname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }
        }
    }
}
