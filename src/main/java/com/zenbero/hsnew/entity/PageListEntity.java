package com.zenbero.hsnew.entity;

/**
 * One row of a menu list: its name, an optional value shown on the right (listNumText) and
 * whether the value and the arrow (listToImg) are shown. A row made without the two flags is a
 * plain link row: no value, arrow shown.
 */
public class PageListEntity {

    private String name;
    private int position;
    private String value;
    private boolean showlistNumText;
    private boolean showlistToImg;

    public PageListEntity(String name, int position) {
        this(name, position, false, true);
    }

    public PageListEntity(String name, int position, boolean showlistNumText, boolean showlistToImg) {
        this.name = name;
        this.position = position;
        this.showlistNumText = showlistNumText;
        this.showlistToImg = showlistToImg;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowlistNumText() {
        return showlistNumText;
    }

    public boolean isShowlistToImg() {
        return showlistToImg;
    }
}
