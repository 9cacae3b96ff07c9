/*
 * Holds a response made of a status, a message and a list of records, each Parcelable so it can
 * move between Android components. Each record has eleven strings from the data plus an isselected
 * flag, and it has setters for num, stat and isselected. A screen can change those three values
 * and still pass the changed record on, because all three are written to the Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR calls that constructor to
 * rebuild records.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PJSCBuyItemEntity {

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
        private String gid;
        private String title;
        private String img;
        private String money;
        private String pfnum;
        private String pfmoney;
        private String pay;
        private String order_sn;
        private String num;
        private String stat;
        /**
         * This is the only field that is not a String; it starts false and changes through
         * setIsselected.
         */
        private boolean isselected;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getPfnum() {
            return pfnum;
        }

        public String getPfmoney() {
            return pfmoney;
        }

        public String getPay() {
            return pay;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getNum() {
            return num;
        }

        /**
         * num is kept as a String, so a caller that counts up or down must parse it and turn the
         * result back into text.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.gid);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.money);
            dest.writeString(this.pfnum);
            dest.writeString(this.pfmoney);
            dest.writeString(this.pay);
            dest.writeString(this.order_sn);
            dest.writeString(this.num);
            dest.writeString(this.stat);
            // The flag goes out as one byte: true writes 1 and false writes 0.
            dest.writeByte(this.isselected ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.gid = in.readString();
            this.title = in.readString();
            this.img = in.readString();
            this.money = in.readString();
            this.pfnum = in.readString();
            this.pfmoney = in.readString();
            this.pay = in.readString();
            this.order_sn = in.readString();
            this.num = in.readString();
            this.stat = in.readString();
            // The byte is read back with != 0, so 1 gives true and 0 gives false; any other
            // nonzero byte would also read as true.
            this.isselected = in.readByte() != 0;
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
