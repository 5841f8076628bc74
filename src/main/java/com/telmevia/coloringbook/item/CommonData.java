/*
 * A plain bean for one catalogue picture. Its fields are public and are also reachable through
 * getters and setters.
 */
package com.telmevia.coloringbook.item;

/**
 * One picture of the catalogue. date is yyyyMMdd (a later date hides the picture until then); tag 1
 * is today's picture, 2 a top one, 3 a step one; an xtag holding "TOP" keeps it at the top once.
 */
public class CommonData {
    public String itemId;
    public String date;
    public int tag;
    /**
     * Nothing here checks for null, so a reader must allow for a null or missing xtag or date.
     */
    public String xtag;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getXtag() {
        return xtag;
    }

    public void setXtag(String xtag) {
        this.xtag = xtag;
    }
}
