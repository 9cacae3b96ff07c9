package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sales order row, passed to XSOrderDetailActivity as the Parcelable extra "xSOrderEntity" (action
 * "ToXSOrderDetailAct"); same fields as XSOrderDetailEntity.DataBean.
 */
public class XSOrderEntity {

    public static class DataBean implements Parcelable {
        private String jc_time;
        private String userid;
        private String name;
        private String phone;
        private String idcard;
        private String order_sn;
        private String car;
        private String car_plate;
        private String sign;
        private String sell_path;
        private String address;
        private String xsgs;
        private String gsjl;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
