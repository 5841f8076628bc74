/*
 * A bean for one theme and the CommonData pictures that belong to it.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * One theme: its id and its pictures.
 */
public class Themes {
    public String id;
    /** The app that holds more of this theme's pictures (ThemeDialog's "more" opens its store page). */
    public String packageName;
    /**
     * Starts as an empty list, so getDatas returns null only after setDatas(null).
     */
    public List<CommonData> datas = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<CommonData> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonData> datas) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.datas = datas;
    }
}
