/*
 * Maps a status/msg reply whose data gathers the user's phone, name, a balance, five numbered
 * settings and a bank list. Every value is a String, so limits and rates must be parsed before
 * amounts are compared.
 */
package com.zenbero.hsnew.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Withdrawal form reply: the user's banks, phone and name, the withdrawable balance (cfjf) and the
 * withdrawal settings under numeric keys: 24 minimum, 25 (not read), 26 fee rate, 40 maximum,
 * 41 required multiple.
 */
public class SQTXInfoEntity {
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
        private String phone;
        private String name;
        private String cfjf;
        @SerializedName("24")
        private String _$24;
        @SerializedName("25")
        private String _$25;
        @SerializedName("26")
        private String _$26;
        @SerializedName("40")
        private String _$40;
        @SerializedName("41")
        private String _$41;
        /**
         * Only bankname is mapped for each entry. Gson ignores any other bank keys in the reply.
         */
        private List<BankBean> bank;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getCfjf() {
            return cfjf;
        }

        public String get_$24() {
            return _$24;
        }

        public String get_$25() {
            return _$25;
        }

        public String get_$26() {
            return _$26;
        }

        public String get_$40() {
            return _$40;
        }

        public String get_$41() {
            return _$41;
        }

        public List<BankBean> getBank() {
            return bank;
        }

        public static class BankBean {
            private String bankname;

            public String getBankname() {
                return bankname;
            }
        }
    }
}
