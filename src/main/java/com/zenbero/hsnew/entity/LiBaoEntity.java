package com.zenbero.hsnew.entity;

/**
 * One entry of a pick list: the text shown and its position in the list.
 */
public class LiBaoEntity {

    private String liBaoName;
    private int position;

    public LiBaoEntity(String liBaoName, int position) {
        this.liBaoName = liBaoName;
        this.position = position;
    }

    public String getLiBaoName() {
        return liBaoName;
    }

    public int getPosition() {
        return position;
    }
}
