/*
 * Holds the parsed business review list: Gson fills status, msg and data, and each row can be
 * passed between screens as a Parcelable. setStat is the only setter, so a row's review state can
 * be changed in place after an action, while every other field keeps the server's value. The
 * Parcel methods write and read the ten fields in one fixed order.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Business review list reply (also read as the status of the activate and delete actions). A row
 * is passed to ShareDetailActivity as a Parcelable extra.
 */
public class YWSHEntity {
    private int status;
    private String msg;
    /**
     * Can be null, for instance in replies that carry only status and msg, so check it before
     * iterating.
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

    public static class DataBean implements Parcelable {
        private String id;
        private String gid;
        private String stat;
        private String isfanli;
        private String username;
        private String name;
        private String phone;
        private String fxnum;
        /**
         * The only int field: a missing key leaves 0 rather than null. It goes through the Parcel
         * with writeInt and readInt instead of the string calls.
         */
        private int all;
        private String regtime;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getStat() {
            return stat;
        }

        /**
         * Changes the state held in this object only; this class sends nothing to the server.
         */
        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getIsfanli() {
            return isfanli;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getFxnum() {
            return fxnum;
        }

        public int getAll() {
            return all;
        }

        public String getRegtime() {
            return regtime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the Parcel format. The constructor below reads id, gid, stat,
            // isfanli, username, name, phone, fxnum, all and regtime in this same sequence, so a
            // new field must be added at the same place in both.
            dest.writeString(this.id);
            dest.writeString(this.gid);
            dest.writeString(this.stat);
            dest.writeString(this.isfanli);
            dest.writeString(this.username);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.fxnum);
            dest.writeInt(this.all);
            dest.writeString(this.regtime);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.gid = in.readString();
            this.stat = in.readString();
            this.isfanli = in.readString();
            this.username = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.fxnum = in.readString();
            this.all = in.readInt();
            this.regtime = in.readString();
        }

        /**
         * Android finds this field by name when it unparcels a row; createFromParcel delegates to
         * the protected Parcel constructor, and newArray builds the typed array.
         */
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
