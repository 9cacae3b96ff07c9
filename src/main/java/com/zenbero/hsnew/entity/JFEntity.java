/*
 * Holds a response made of a status, a message and a list of records of five strings each, and
 * makes each record Parcelable so that a list can be passed between Android components. The outer
 * fields have only getters, so they are filled by reflection or keep their defaults, 0 and null. A
 * record's writeToParcel and its Parcel constructor must agree on field order, and CREATOR uses
 * that constructor to rebuild records.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JFEntity {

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

    public static class DataBean implements Parcelable {

        private String sz;
        private String moneymy;
        private String balance;
        private String time;
        private String log;

        public String getSz() {
            return sz;
        }

        public String getMoneymy() {
            return moneymy;
        }

        public String getBalance() {
            return balance;
        }

        public String getTime() {
            return time;
        }

        public String getLog() {
            return log;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes sz, moneymy, balance, time and log in that order; the constructor reads the
            // same five in the same order, so any new field must be added to both at the same
            // position.
            dest.writeString(this.sz);
            dest.writeString(this.moneymy);
            dest.writeString(this.balance);
            dest.writeString(this.time);
            dest.writeString(this.log);
        }

        protected DataBean(Parcel in) {
            this.sz = in.readString();
            this.moneymy = in.readString();
            this.balance = in.readString();
            this.time = in.readString();
            this.log = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
