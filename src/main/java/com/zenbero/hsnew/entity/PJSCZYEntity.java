/*
 * Holds a response made of a status, a message and a list of groups, each with an id, a title and
 * a list of goods records. Groups are plain objects built by reflection or by the six-argument
 * constructor, while each goods record and each of its image entries is Parcelable so a record can
 * be passed between Android components. A goods record writes its ten strings, then its string
 * list, then its image list. Its Parcel constructor reads them back in that order, rebuilding the
 * images through ImglistBean.CREATOR.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PJSCZYEntity {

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

    public static class DataBean {

        private String id;
        private String title;
        private String pid;
        private String img;
        private String sort;
        private List<GoodslistBean> goodslist;

        /**
         * Stores the six arguments as given, including the goodslist reference, so any later
         * change the caller makes to that list shows through getGoodslist.
         */
        public DataBean(String id, String title, String pid, String img, String sort, List<GoodslistBean> goodslist) {
            this.id = id;
            this.title = title;
            this.pid = pid;
            this.img = img;
            this.sort = sort;
            this.goodslist = goodslist;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public static class GoodslistBean implements Parcelable {

            private String id;
            private String catid;
            private String title;
            private String img;
            private String money;
            private String num;
            private String sort;
            private String create_time;
            private String pfnum;
            private String content;
            private List<String> conts;
            private List<ImglistBean> imglist;

            /**
             * An empty constructor lets code build a goods record and fill it through the setters,
             * as an alternative to reading it from a Parcel.
             */
            public GoodslistBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCatid() {
                return catid;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * sort and create_time are written into the Parcel at the seventh and eighth slots, so
             * values set here survive a pass through a Parcel.
             */
            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * pfnum and content have getters but no setters, so a record built with the empty
             * constructor keeps them null until it is read from a Parcel or filled by reflection.
             */
            public String getPfnum() {
                return pfnum;
            }

            public String getContent() {
                return content;
            }

            public List<String> getConts() {
                return conts;
            }

            public void setConts(List<String> conts) {
                this.conts = conts;
            }

            public List<ImglistBean> getImglist() {
                return imglist;
            }

            public void setImglist(List<ImglistBean> imglist) {
                this.imglist = imglist;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.catid);
                dest.writeString(this.title);
                dest.writeString(this.img);
                dest.writeString(this.money);
                dest.writeString(this.num);
                dest.writeString(this.sort);
                dest.writeString(this.create_time);
                dest.writeString(this.pfnum);
                dest.writeString(this.content);
                // conts goes out as a string list and imglist as a typed list of ImglistBean;
                // writeTypedList calls each entry's writeToParcel, so ImglistBean's write and read
                // order must also stay matched.
                dest.writeStringList(this.conts);
                dest.writeTypedList(this.imglist);
            }

            protected GoodslistBean(Parcel in) {
                this.id = in.readString();
                this.catid = in.readString();
                this.title = in.readString();
                this.img = in.readString();
                this.money = in.readString();
                this.num = in.readString();
                this.sort = in.readString();
                this.create_time = in.readString();
                this.pfnum = in.readString();
                this.content = in.readString();
                this.conts = in.createStringArrayList();
                // createTypedArrayList needs ImglistBean.CREATOR to rebuild each image entry, and
                // it reads the list only after conts, matching the write order; a null imglist
                // comes back as null.
                this.imglist = in.createTypedArrayList(ImglistBean.CREATOR);
            }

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

            /**
             * Wraps one image url string; it is Parcelable on its own so it can sit inside a goods
             * record's typed list.
             */
            public static class ImglistBean implements Parcelable {

                private String img_url;

                /**
                 * This constructor sits alongside the Parcel constructor so that code can build an
                 * entry and set img_url directly.
                 */
                public ImglistBean() {
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A single string makes up the whole parcel form of an entry; the Parcel
                    // constructor reads that one string back.
                    dest.writeString(this.img_url);
                }

                protected ImglistBean(Parcel in) {
                    this.img_url = in.readString();
                }

                public static final Creator<ImglistBean> CREATOR = new Creator<ImglistBean>() {
                    @Override
                    public ImglistBean createFromParcel(Parcel source) {
                        return new ImglistBean(source);
                    }

                    @Override
                    public ImglistBean[] newArray(int size) {
                        return new ImglistBean[size];
                    }
                };
            }
        }
    }
}
