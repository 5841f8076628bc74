package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * One theme: its id and its pictures.
 */
public class Themes {
    public String id;
    public List<CommonData> datas = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CommonData> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonData> datas) {
        this.datas = datas;
    }
}
