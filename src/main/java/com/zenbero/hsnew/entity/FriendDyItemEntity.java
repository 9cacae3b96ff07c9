/*
 * Response holder whose list items can be passed between Android components as Parcelable.
 * writeToParcel and the Parcel constructor carry each item's fields, including a nested comment
 * list and an image list, in one fixed order, and CREATOR is how Android rebuilds an item. Comment
 * entries are Parcelable too and ride inside each item. Setters let address, comments, zanid, zan
 * and gz be changed on an item in place.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FriendDyItemEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The outer class is not Parcelable, so only individual items, or lists of them, can go into
     * an Intent or Bundle this way.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String address;
        private List<CommentBean> comment;
        /**
         * zanid and gz are ints written with writeInt, so they default to 0 when absent and cannot
         * carry null across a parcel.
         */
        private int zanid;
        private String zan;
        private int gz;
        private String userid;
        private String name;
        private String cont;
        private String add_time;
        private String stat;
        private String headimg;
        private List<String> imgs;
        private String huifu;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public int getZanid() {
            return zanid;
        }

        public void setZanid(int zanid) {
            this.zanid = zanid;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public int getGz() {
            return gz;
        }

        public void setGz(int gz) {
            this.gz = gz;
        }

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getCont() {
            return cont;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStat() {
            return stat;
        }

        public String getHeadimg() {
            return headimg;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getHuifu() {
            return huifu;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor exactly; a
            // field added at different positions in the two makes every later field read from the
            // wrong place.
            dest.writeString(this.id);
            dest.writeString(this.address);
            // writeTypedList writes -1 for a null list, otherwise the size and then each
            // CommentBean through its own writeToParcel, so createTypedArrayList returns null for
            // a list that was null.
            dest.writeTypedList(this.comment);
            dest.writeInt(this.zanid);
            dest.writeString(this.zan);
            dest.writeInt(this.gz);
            dest.writeString(this.userid);
            dest.writeString(this.name);
            dest.writeString(this.cont);
            dest.writeString(this.add_time);
            dest.writeString(this.stat);
            dest.writeString(this.headimg);
            // writeStringList also writes -1 for a null imgs, which createStringArrayList reads
            // back as null.
            dest.writeStringList(this.imgs);
            dest.writeString(this.huifu);
        }

        /**
         * Declaring the Parcel constructor removes the implicit default constructor, so this one
         * is kept for code that creates items without a parcel.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them; the comment list is rebuilt
         * through CommentBean.CREATOR and the image list as a new ArrayList.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.address = in.readString();
            this.comment = in.createTypedArrayList(CommentBean.CREATOR);
            this.zanid = in.readInt();
            this.zan = in.readString();
            this.gz = in.readInt();
            this.userid = in.readString();
            this.name = in.readString();
            this.cont = in.readString();
            this.add_time = in.readString();
            this.stat = in.readString();
            this.headimg = in.readString();
            this.imgs = in.createStringArrayList();
            this.huifu = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR to unparcel DataBean;
         * newArray supplies arrays of the right type.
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
         * Comment entries hold id, username, cont, type, toid and toname; only id has a getter,
         * while the rest are set by setters or parsing and travel through the parcel.
         */
        public static class CommentBean implements Parcelable {

            private String id;
            private String username;
            private String cont;
            private String type;
            private String toid;
            private String toname;

            public String getId() {
                return id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setToid(String toid) {
                this.toid = toid;
            }

            public void setToname(String toname) {
                this.toname = toname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same fixed order as the CommentBean Parcel constructor; both must change
                // together.
                dest.writeString(this.id);
                dest.writeString(this.username);
                dest.writeString(this.cont);
                dest.writeString(this.type);
                dest.writeString(this.toid);
                dest.writeString(this.toname);
            }

            public CommentBean() {
            }

            protected CommentBean(Parcel in) {
                this.id = in.readString();
                this.username = in.readString();
                this.cont = in.readString();
                this.type = in.readString();
                this.toid = in.readString();
                this.toname = in.readString();
            }

            public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
                @Override
                public CommentBean createFromParcel(Parcel source) {
                    return new CommentBean(source);
                }

                @Override
                public CommentBean[] newArray(int size) {
                    return new CommentBean[size];
                }
            };
        }
    }
}
