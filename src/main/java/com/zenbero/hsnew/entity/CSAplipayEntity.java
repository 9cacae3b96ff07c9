/*
 * Response holder with a status code, a message and a single data object whose only field, buyjf,
 * is kept as a string.
 */
package com.zenbero.hsnew.entity;

public class CSAplipayEntity {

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

    public static class DataBean {

        private String buyjf;

        public String getBuyjf() {
            return buyjf;
        }
    }
}
