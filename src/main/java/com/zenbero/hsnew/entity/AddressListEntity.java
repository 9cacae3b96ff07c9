/*
 * Holds one address-list response: an int status, a message and a list of addresses. Each DataBean
 * is Parcelable, so an address can be put in an Intent or Bundle and read back field for field.
 * The write and read methods walk the nine string fields in the same order.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressListEntity {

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

    /**
     * Every field is a String, and only change has a setter, so change is the one value callers
     * can edit after the object is built.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;
        private String stat;
        private String change;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getStat() {
            return stat;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the parcel format. The Parcel constructor reads fields back in exactly
         * this order, so adding, removing or moving a field means changing both methods together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.county);
            dest.writeString(this.address);
            dest.writeString(this.stat);
            dest.writeString(this.change);
        }

        public DataBean() {
        }

        /**
         * Strings written as null come back as null.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.county = in.readString();
            this.address = in.readString();
            this.stat = in.readString();
            this.change = in.readString();
        }

        /**
         * Parcelable requires a public static field named CREATOR. Parcel looks it up by
         * reflection to rebuild the object.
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
