/*
 * Holds the parsed shop hall list: Gson fills status, msg and the rows. Each row implements
 * Parcelable so a chosen hall can be handed to another screen inside an Intent. writeToParcel and
 * the Parcel constructor mirror each other over the five string fields.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Shop hall list reply (search results, hot halls, the hall of a county). A row is passed to
 * CityGoodsActivity as a Parcelable extra.
 */
public class ZGSearchEntity {
    private int status;
    private String msg;
    /**
     * Null when the reply has no data key, and possibly empty for a search with no hits; handle
     * both before indexing.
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
        private String title;
        private String ico;
        private String cont;
        private String city;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIco() {
            return ico;
        }

        public String getCont() {
            return cont;
        }

        public String getCity() {
            return city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, title, ico, cont, city is the Parcel layout and must match the reads
            // in the Parcel constructor exactly. Changing one side alone shifts every later field.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.ico);
            dest.writeString(this.cont);
            dest.writeString(this.city);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.ico = in.readString();
            this.cont = in.readString();
            this.city = in.readString();
        }

        /**
         * Android reads this field by name to rebuild rows; newArray is used when an array of rows
         * is unparcelled.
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
