/*
 * Makes a sales order row Parcelable so it can travel inside an Intent. DataBean inherits every
 * field from XSOrderDetailEntity.DataBean; writeToParcel writes them one by one and the Parcel
 * constructor reads them back. The outer class holds nothing and only groups the nested type.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sales order row, passed to XSOrderDetailActivity as the Parcelable extra "xSOrderEntity" (action
 * "ToXSOrderDetailAct"); the fields of XSOrderDetailEntity.DataBean.
 */
public class XSOrderEntity {

    public static class DataBean extends XSOrderDetailEntity.DataBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the Parcel layout. The Parcel constructor must read the
            // same thirteen strings in exactly this order, or each field would receive its
            // neighbour's value.
            dest.writeString(this.jc_time);
            dest.writeString(this.userid);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.idcard);
            dest.writeString(this.order_sn);
            dest.writeString(this.car);
            dest.writeString(this.car_plate);
            dest.writeString(this.sign);
            dest.writeString(this.sell_path);
            dest.writeString(this.address);
            dest.writeString(this.xsgs);
            dest.writeString(this.gsjl);
        }

        /**
         * Declared because the Parcel constructor below stops Java from adding a default one, and
         * other code still needs to build an empty row.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.jc_time = in.readString();
            this.userid = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.idcard = in.readString();
            this.order_sn = in.readString();
            this.car = in.readString();
            this.car_plate = in.readString();
            this.sign = in.readString();
            this.sell_path = in.readString();
            this.address = in.readString();
            this.xsgs = in.readString();
            this.gsjl = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name when it rebuilds a row from a Parcel;
         * createFromParcel hands the Parcel to the protected constructor, and newArray makes the
         * typed array.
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
