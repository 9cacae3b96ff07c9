/*
 * Holds an order-list response: an int status, a message and a list of orders. Each order
 * (DataBean) carries fifteen strings, then a nested list of goods lines, then a stat string. Each
 * goods line (GoodslistBean) carries ten strings. Both levels are Parcelable, so an order and all
 * its goods lines travel together in a Bundle or Intent: writing an order writes its goods list
 * inline, and reading rebuilds the list with the GoodslistBean CREATOR. Only stat has a setter at
 * either level.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BuyCarListEntity {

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
     * The field order below matches the parcel order. goodslist sits between add_time and stat in
     * both the declarations and the parcel.
     */
    public static class DataBean implements Parcelable {

        private String order_sn;
        private String pay;
        private String type;
        private String beizhu;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;
        private String money;
        private String jp;
        private String yunf;
        private String ynum;
        private String add_time;
        private List<GoodslistBean> goodslist;
        private String stat;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay() {
            return pay;
        }

        public String getType() {
            return type;
        }

        public String getBeizhu() {
            return beizhu;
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

        public String getMoney() {
            return money;
        }

        public String getJp() {
            return jp;
        }

        public String getYunf() {
            return yunf;
        }

        public String getYnum() {
            return ynum;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public String getStat() {
            return stat;
        }

        /**
         * The only setter on an order. The new value is what writeToParcel writes, so a changed
         * state survives passing the order through an Intent.
         */
        public void setStat(String stat) {
            this.stat = stat;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This sequence of writes is the parcel format that the Parcel constructor reads back:
         * fifteen strings, the typed goods list, then stat. Moving any one write shifts every
         * later read onto the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.order_sn);
            dest.writeString(this.pay);
            dest.writeString(this.type);
            dest.writeString(this.beizhu);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.county);
            dest.writeString(this.address);
            dest.writeString(this.money);
            dest.writeString(this.jp);
            dest.writeString(this.yunf);
            dest.writeString(this.ynum);
            dest.writeString(this.add_time);
            // writeTypedList writes a count followed by each GoodslistBean's own writeToParcel
            // output. A null list is written as -1.
            dest.writeTypedList(this.goodslist);
            dest.writeString(this.stat);
        }

        public DataBean() {
        }

        /**
         * Must read in the same order that writeToParcel wrote.
         */
        protected DataBean(Parcel in) {
            this.order_sn = in.readString();
            this.pay = in.readString();
            this.type = in.readString();
            this.beizhu = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.county = in.readString();
            this.address = in.readString();
            this.money = in.readString();
            this.jp = in.readString();
            this.yunf = in.readString();
            this.ynum = in.readString();
            this.add_time = in.readString();
            // createTypedArrayList reads the count written above and rebuilds each goods line with
            // GoodslistBean.CREATOR. A count of -1 gives back null, so a null goodslist stays null
            // and an empty one stays empty.
            this.goodslist = in.createTypedArrayList(GoodslistBean.CREATOR);
            this.stat = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR. newArray is used when an array of orders is
         * unmarshalled.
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

        /**
         * One goods line within an order. It is written inside its parent's parcel, so its own
         * write and read order must stay in step. Otherwise the parent's stat, read after the
         * list, lands on the wrong bytes.
         */
        public static class GoodslistBean implements Parcelable {

            private String id;
            private String stat;
            private String gid;
            private String kd;
            private String kdh;
            private String pfnum;
            private String img;
            private String num;
            private String title;
            private String danjia;

            public String getId() {
                return id;
            }

            public String getStat() {
                return stat;
            }

            /**
             * The only setter on a goods line, so a line's stat can be updated while the rest of
             * the line stays as received.
             */
            public void setStat(String stat) {
                this.stat = stat;
            }

            public String getGid() {
                return gid;
            }

            public String getKd() {
                return kd;
            }

            public String getKdh() {
                return kdh;
            }

            public String getPfnum() {
                return pfnum;
            }

            public String getImg() {
                return img;
            }

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public String getDanjia() {
                return danjia;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Ten strings in declaration order. The Parcel constructor below reads them back in
             * the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.stat);
                dest.writeString(this.gid);
                dest.writeString(this.kd);
                dest.writeString(this.kdh);
                dest.writeString(this.pfnum);
                dest.writeString(this.img);
                dest.writeString(this.num);
                dest.writeString(this.title);
                dest.writeString(this.danjia);
            }

            public GoodslistBean() {
            }

            /**
             * A string written as null reads back as null.
             */
            protected GoodslistBean(Parcel in) {
                this.id = in.readString();
                this.stat = in.readString();
                this.gid = in.readString();
                this.kd = in.readString();
                this.kdh = in.readString();
                this.pfnum = in.readString();
                this.img = in.readString();
                this.num = in.readString();
                this.title = in.readString();
                this.danjia = in.readString();
            }

            /**
             * Used by the parent's createTypedArrayList to rebuild each goods line.
             */
            public static final Creator<GoodslistBean> CREATOR = new Creator<GoodslistBean>() {
                @Override
                public GoodslistBean createFromParcel(Parcel source) {
                    return new GoodslistBean(source);
                }

                @Override
                public GoodslistBean[] newArray(int size) {
                    return new GoodslistBean[size];
                }
            };
        }
    }
}
