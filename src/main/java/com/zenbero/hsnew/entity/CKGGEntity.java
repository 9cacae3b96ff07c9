/*
 * Response holder: an int status, a message and a list of items that each carry one info string,
 * all read only through getters.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class CKGGEntity {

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

        private String info;

        public String getInfo() {
            return info;
        }
    }
}
