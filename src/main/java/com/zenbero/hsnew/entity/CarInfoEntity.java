/*
 * Response holder pairing an int status with a list of records that hold username, brand, model,
 * color, dateoflift and forthemonth as strings.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class CarInfoEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String brand;
        private String model;
        private String color;
        /**
         * dateoflift is kept as a raw string; no date parsing happens in this class, so any format
         * check falls to the caller.
         */
        private String dateoflift;
        private String forthemonth;

        public String getUsername() {
            return username;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getDateoflift() {
            return dateoflift;
        }

        public String getForthemonth() {
            return forthemonth;
        }
    }
}
