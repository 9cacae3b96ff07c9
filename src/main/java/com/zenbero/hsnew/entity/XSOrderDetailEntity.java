/*
 * Holds the parsed sales order detail reply, filled by Gson straight into the fields, so each
 * field name must match its JSON key exactly. The row fields are protected rather than private so
 * that XSOrderEntity.DataBean can extend this row and write and read them for a Parcel without
 * setters.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Sales order detail reply: a list whose first row is the order (pick-up time, buyer, car, sales
 * company and commission).
 */
public class XSOrderDetailEntity {
    private int status;
    private String msg;
    /**
     * Null when the reply has no data key and empty when it sends an empty array, so both cases
     * must be checked before the first row is read.
     */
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
        /**
         * All thirteen fields are strings and stay null when their key is missing from the reply.
         * A field added here also needs a matching write and read in XSOrderEntity.DataBean's
         * Parcel code, at the same position in both.
         */
        protected String jc_time;
        protected String userid;
        protected String name;
        protected String phone;
        protected String idcard;
        protected String order_sn;
        protected String car;
        protected String car_plate;
        protected String sign;
        protected String sell_path;
        protected String address;
        protected String xsgs;
        protected String gsjl;

        public String getJc_time() {
            return jc_time;
        }

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCar() {
            return car;
        }

        public String getCar_plate() {
            return car_plate;
        }

        public String getSign() {
            return sign;
        }

        public String getSell_path() {
            return sell_path;
        }

        public String getAddress() {
            return address;
        }

        public String getXsgs() {
            return xsgs;
        }

        public String getGsjl() {
            return gsjl;
        }
    }
}
