/*
 * Each DataBean row ties an id and gid to a stat and an InfoBean of contact strings. indexOfId
 * maps an id back to its position in the list, and stat is the only field a caller can change
 * after parsing.
 */
package com.zenbero.hsnew.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Review list (and review actions) reply: status, msg, and the applications with their applicant info.
 */
public class SHEntity {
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

    /** The position of the row with this id, or -1: a reply finds its row again after a refresh. */
    public static int indexOfId(List<DataBean> rows, String id) {
        // Scans front to back, so among duplicate ids the first wins; an empty list gives -1 and a
        // null list throws. Example: for rows [id "5", null, id "7"] and id "7", the result is 2.
        for (int i = 0; i < rows.size(); i++) {
            DataBean bean = rows.get(i);
            // Null rows are skipped. TextUtils.equals counts two nulls as equal, so a null id
            // matches the first row whose id is null.
            if (bean != null && TextUtils.equals(bean.getId(), id)) return i;
        }
        return -1;
    }

    public static class DataBean {
        private String id;
        private String gid;
        private String stat;
        private InfoBean info;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String user_code;
            private String name;
            private String phone;
            private String sphone;

            public String getUser_code() {
                return user_code;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getSphone() {
                return sphone;
            }
        }
    }
}
