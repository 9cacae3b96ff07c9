/*
 * Maps a reply whose data is a plain list of strings, not of row objects.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class PerMyDyImgItemEntity {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
