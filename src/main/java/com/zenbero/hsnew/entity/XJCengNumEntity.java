package com.zenbero.hsnew.entity;

/**
 * Team size per degree reply: the member counts of degrees one to nine, under keys "1" to "9".
 */
public class XJCengNumEntity {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /** The same counts as GroupPersonNumEntity's info block. */
    public static class DataBean extends GroupPersonNumEntity.DataBean.InfoBean {
    }
}
