/*
 * Holds a response whose payload is an object keyed by numeric strings, each mapped onto one
 * string field.
 */
package com.zenbero.hsnew.entity;

import com.google.gson.annotations.SerializedName;

public class JFZZNumEntity {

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
         * SerializedName binds the JSON key "33" to this field, because a Java identifier cannot
         * be a bare number; the other six fields follow the same rule, so changing a key means
         * changing its annotation, not the field name.
         */
        @SerializedName("33")
        private String _$33;
        @SerializedName("34")
        private String _$34;
        @SerializedName("35")
        private String _$35;
        @SerializedName("36")
        private String _$36;
        @SerializedName("48")
        private String _$48;
        @SerializedName("49")
        private String _$49;
        @SerializedName("50")
        private String _$50;

        public String get_$33() {
            return _$33;
        }

        public String get_$34() {
            return _$34;
        }

        public String get_$35() {
            return _$35;
        }

        public String get_$36() {
            return _$36;
        }

        public String get_$48() {
            return _$48;
        }

        public String get_$49() {
            return _$49;
        }

        public String get_$50() {
            return _$50;
        }
    }
}
