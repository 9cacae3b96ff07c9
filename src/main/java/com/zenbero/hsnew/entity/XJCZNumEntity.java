/*
 * Holds the parsed cash top-up settings reply: Gson fills status, msg and data, and data keeps the
 * four limits as strings. Readers must convert them to numbers themselves before comparing
 * amounts.
 */
package com.zenbero.hsnew.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Cash top-up settings reply, under numeric keys: 44 minimum, 45 maximum, 46 daily maximum,
 * 47 required multiple.
 */
public class XJCZNumEntity {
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

    public static class DataBean {
        /**
         * A Java field name cannot be the digit string "44", so this annotation tells Gson which
         * JSON key fills the field; the next three fields use the same mapping.
         */
        @SerializedName("44")
        private String _$44;
        @SerializedName("45")
        private String _$45;
        @SerializedName("46")
        private String _$46;
        @SerializedName("47")
        private String _$47;

        public String get_$44() {
            return _$44;
        }

        public String get_$45() {
            return _$45;
        }

        public String get_$46() {
            return _$46;
        }

        public String get_$47() {
            return _$47;
        }
    }
}
