package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Express tracking reply (not the app's status/msg shape): status "200" on success, message
 * otherwise, the tracking number (nu) and the tracking steps.
 */
public class WLEntity {
    private String message;
    private String nu;
    private String status;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
