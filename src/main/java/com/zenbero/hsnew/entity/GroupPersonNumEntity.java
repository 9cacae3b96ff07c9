/*
 * Gson response holder with a status, a message and a data object of string fields plus an info
 * object. Because the JSON keys "1" to "9" are not valid Java names, info maps each onto an int
 * field through @SerializedName, and get_$1 to get_$9 read them back.
 */
package com.zenbero.hsnew.entity;

import com.google.gson.annotations.SerializedName;

public class GroupPersonNumEntity {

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
         * sums and sum are distinct keys stored separately; neither is derived from the other
         * here.
         */
        private String sums;
        private String num;
        private String ztrs;
        private InfoBean info;
        private String sum;
        private String all;

        public String getSums() {
            return sums;
        }

        public String getNum() {
            return num;
        }

        public String getZtrs() {
            return ztrs;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getSum() {
            return sum;
        }

        public String getAll() {
            return all;
        }

        /**
         * InfoBean has exactly nine fields; a key such as "10" has no field and is ignored by
         * Gson, while a missing key leaves its int at 0.
         */
        public static class InfoBean {

            /**
             * The annotation, not the field name, sets the JSON key, so renaming _$1 keeps parsing
             * working but changing "1" breaks it.
             */
            @SerializedName("1")
            private int _$1;
            @SerializedName("2")
            private int _$2;
            @SerializedName("3")
            private int _$3;
            @SerializedName("4")
            private int _$4;
            @SerializedName("5")
            private int _$5;
            @SerializedName("6")
            private int _$6;
            @SerializedName("7")
            private int _$7;
            @SerializedName("8")
            private int _$8;
            @SerializedName("9")
            private int _$9;

            public int get_$1() {
                return _$1;
            }

            public int get_$2() {
                return _$2;
            }

            public int get_$3() {
                return _$3;
            }

            public int get_$4() {
                return _$4;
            }

            public int get_$5() {
                return _$5;
            }

            public int get_$6() {
                return _$6;
            }

            public int get_$7() {
                return _$7;
            }

            public int get_$8() {
                return _$8;
            }

            public int get_$9() {
                return _$9;
            }
        }
    }
}
