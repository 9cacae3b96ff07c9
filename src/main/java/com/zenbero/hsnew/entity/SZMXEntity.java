package com.zenbero.hsnew.entity;

/**
 * One summary row built by the app (not read from the server): a title and its count.
 */
public class SZMXEntity {
    private String stmxTitle;
    private String numStr;

    public SZMXEntity(String stmxTitle, String numStr) {
        this.stmxTitle = stmxTitle;
        this.numStr = numStr;
    }

    public String getStmxTitle() {
        return stmxTitle;
    }

    public String getNumStr() {
        return numStr;
    }
}
