/*
 * Maps a status/msg reply whose DataBean rows carry an order's goods, price, quantity, buyer
 * address and shipping strings, plus a nested JsinfoBean. DataBean and JsinfoBean implement
 * Parcelable, so a single row can travel inside a Bundle or Intent. The outer class does not, so
 * the whole reply cannot be parcelled. Writing and reading must keep the same field order, with
 * jsinfo written last through writeParcelable.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Seller order list reply. A row is passed to SJOrderDetailActivity as a Parcelable extra.
 */
public class SJOderListItemEntity {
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
        private String id;
        private String stat;
        private String pay;
        private String pfnum;
        private String title;
        private String img;
        private String danjia;
        private String num;
        private String order_sn;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;
        private String kd;
        private String kdh;
        private String kphone;
        private JsinfoBean jsinfo;

        public String getId() {
            return id;
        }

        public String getStat() {
            return stat;
        }

        public String getPay() {
            return pay;
        }

        public String getPfnum() {
            return pfnum;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDanjia() {
            return danjia;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_sn() {
            return order_sn;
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

        public String getKd() {
            return kd;
        }

        public String getKdh() {
            return kdh;
        }

        public String getKphone() {
            return kphone;
        }

        public JsinfoBean getJsinfo() {
            return jsinfo;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the 18 strings in declaration order, and the Parcel constructor reads them
            // back in exactly this order. A Parcel stores no field names, so adding, removing or
            // reordering a line here without the same change there shifts every later value into
            // the wrong field.
            dest.writeString(this.id);
            dest.writeString(this.stat);
            dest.writeString(this.pay);
            dest.writeString(this.pfnum);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.danjia);
            dest.writeString(this.num);
            dest.writeString(this.order_sn);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.county);
            dest.writeString(this.address);
            dest.writeString(this.kd);
            dest.writeString(this.kdh);
            dest.writeString(this.kphone);
            // writeParcelable records jsinfo's class name before its contents and writes a null
            // marker when jsinfo is null. A row without settlement data therefore still
            // round-trips, with jsinfo null.
            dest.writeParcelable(this.jsinfo, flags);
        }

        public DataBean() {
        }

        /**
         * Rebuilds a row from a Parcel made by writeToParcel, reading the same 18 strings in the
         * same order.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.stat = in.readString();
            this.pay = in.readString();
            this.pfnum = in.readString();
            this.title = in.readString();
            this.img = in.readString();
            this.danjia = in.readString();
            this.num = in.readString();
            this.order_sn = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.county = in.readString();
            this.address = in.readString();
            this.kd = in.readString();
            this.kdh = in.readString();
            this.kphone = in.readString();
            // JsinfoBean's class loader lets readParcelable resolve the class name that
            // writeParcelable stored. readParcelable returns null when a null marker was written.
            this.jsinfo = in.readParcelable(JsinfoBean.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name when unparcelling, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Builds typed arrays of rows; every slot starts null.
                return new DataBean[size];
            }
        };

        /**
         * Settlement of the order.
         */
        public static class JsinfoBean implements Parcelable {
            private String money;
            private String payee_real_name;
            private String payee_account;
            private String stat;

            public String getMoney() {
                return money;
            }

            public String getPayee_real_name() {
                return payee_real_name;
            }

            public String getPayee_account() {
                return payee_account;
            }

            public String getStat() {
                return stat;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes four strings in order: money, payee_real_name, payee_account, stat. The
                // JsinfoBean(Parcel) constructor must read them in this same order.
                dest.writeString(this.money);
                dest.writeString(this.payee_real_name);
                dest.writeString(this.payee_account);
                dest.writeString(this.stat);
            }

            public JsinfoBean() {
            }

            /**
             * Mirrors writeToParcel: a field added to one side has to be added to the other at the
             * same position.
             */
            protected JsinfoBean(Parcel in) {
                this.money = in.readString();
                this.payee_real_name = in.readString();
                this.payee_account = in.readString();
                this.stat = in.readString();
            }

            /**
             * Called through readParcelable in the enclosing DataBean once the stored class name
             * resolves to JsinfoBean.
             */
            public static final Creator<JsinfoBean> CREATOR = new Creator<JsinfoBean>() {
                @Override
                public JsinfoBean createFromParcel(Parcel source) {
                    return new JsinfoBean(source);
                }

                @Override
                public JsinfoBean[] newArray(int size) {
                    return new JsinfoBean[size];
                }
            };
        }
    }
}
