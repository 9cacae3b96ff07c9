package com.zenbero.hsnew.entity;

/**
 * One cell of a function grid: an icon resource id and its label.
 */
public class HQZJFonctionGrideEntity {

    private int itemImgSrc;
    private String itemStr;

    public HQZJFonctionGrideEntity(int itemImgSrc, String itemStr) {
        this.itemImgSrc = itemImgSrc;
        this.itemStr = itemStr;
    }

    public int getItemImgSrc() {
        return itemImgSrc;
    }

    public String getItemStr() {
        return itemStr;
    }
}
