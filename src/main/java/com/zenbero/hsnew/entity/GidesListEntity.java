/*
 * Wraps a list of gid and num pairs so the whole list can be put into an Intent or Bundle as one
 * Parcelable. Unlike the parsed response classes, it is built in code through setGids and the
 * GidsBean constructor, and writeToParcel and the Parcel constructors carry each pair as two ints
 * in a fixed order.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GidesListEntity implements Parcelable {

    private List<GidsBean> gids;

    public List<GidsBean> getGids() {
        return gids;
    }

    public void setGids(List<GidsBean> gids) {
        this.gids = gids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null gids, so a list that was never set reads back as
        // null rather than empty.
        dest.writeTypedList(this.gids);
    }

    public GidesListEntity() {
    }

    protected GidesListEntity(Parcel in) {
        this.gids = in.createTypedArrayList(GidsBean.CREATOR);
    }

    public static final Creator<GidesListEntity> CREATOR = new Creator<GidesListEntity>() {
        @Override
        public GidesListEntity createFromParcel(Parcel source) {
            return new GidesListEntity(source);
        }

        @Override
        public GidesListEntity[] newArray(int size) {
            return new GidesListEntity[size];
        }
    };

    public static class GidsBean implements Parcelable {

        private int gid;
        private int num;

        /**
         * Both values are plain ints with no range check, so zero or negative gid and num are
         * stored and parcelled as given.
         */
        public GidsBean(int gid, int num) {
            this.gid = gid;
            this.num = num;
        }

        public int getGid() {
            return gid;
        }

        public int getNum() {
            return num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // gid must be written before num to match the read order in the Parcel constructor;
            // swapping one side swaps the two values.
            dest.writeInt(this.gid);
            dest.writeInt(this.num);
        }

        protected GidsBean(Parcel in) {
            this.gid = in.readInt();
            this.num = in.readInt();
        }

        public static final Creator<GidsBean> CREATOR = new Creator<GidsBean>() {
            @Override
            public GidsBean createFromParcel(Parcel source) {
                return new GidsBean(source);
            }

            @Override
            public GidsBean[] newArray(int size) {
                return new GidsBean[size];
            }
        };
    }
}
