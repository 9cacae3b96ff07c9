/*
 * Holds a response made of a status, a message and a list of Parcelable records. Each record
 * carries item data along with two values that a screen changes: a count through setSelectGoodNum
 * and a flag through setSelected. Both values are written into the Parcel, so a record passed to
 * another component keeps them. writeToParcel and the Parcel constructor must stay in the same
 * order across all sixteen fields, and CREATOR uses that constructor to rebuild records.
 */
package com.zenbero.hsnew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PJSCFLItemEntity {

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
        private String catid;
        private String title;
        private String img;
        private String money;
        private String jxsmoney;
        private String pfnum;
        private String num;
        private String cksr;
        private String stat;
        private String content;
        /**
         * There are two string lists, conts and thumb, and either can be null; writeStringList and
         * createStringArrayList carry a null list as null and a non-null list as a new ArrayList.
         */
        private List<String> conts;
        private List<String> thumb;
        /**
         * This count starts at 0 and changes through setSelectGoodNum; it is kept as an int,
         * unlike num, so callers can do arithmetic on it without parsing.
         */
        private int selectGoodNum;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getCatid() {
            return catid;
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

        public String getJxsmoney() {
            return jxsmoney;
        }

        public String getPfnum() {
            return pfnum;
        }

        public String getNum() {
            return num;
        }

        public String getCksr() {
            return cksr;
        }

        public String getStat() {
            return stat;
        }

        public String getContent() {
            return content;
        }

        public List<String> getConts() {
            return conts;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public int getSelectGoodNum() {
            return selectGoodNum;
        }

        public void setSelectGoodNum(int selectGoodNum) {
            this.selectGoodNum = selectGoodNum;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.gid);
            dest.writeString(this.catid);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.money);
            dest.writeString(this.jxsmoney);
            dest.writeString(this.pfnum);
            dest.writeString(this.num);
            dest.writeString(this.cksr);
            dest.writeString(this.stat);
            dest.writeString(this.content);
            // The two lists go after the twelve strings and before the int and the flag. The
            // constructor calls createStringArrayList twice at the same point, so adding a field
            // between them on one side only would shift every later value.
            dest.writeStringList(this.conts);
            dest.writeStringList(this.thumb);
            dest.writeInt(this.selectGoodNum);
            // selected is sent as one byte, 1 for true and 0 for false, and is read back below
            // with != 0.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.gid = in.readString();
            this.catid = in.readString();
            this.title = in.readString();
            this.img = in.readString();
            this.money = in.readString();
            this.jxsmoney = in.readString();
            this.pfnum = in.readString();
            this.num = in.readString();
            this.cksr = in.readString();
            this.stat = in.readString();
            this.content = in.readString();
            this.conts = in.createStringArrayList();
            this.thumb = in.createStringArrayList();
            // selectGoodNum is read with readInt, matching writeInt above; for example, a record
            // with selectGoodNum 3 and selected true comes back as 3 and true.
            this.selectGoodNum = in.readInt();
            this.selected = in.readByte() != 0;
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
