/*
 * Holds the category list in a lazily created singleton and rebuilds its first category into one
 * combined "All" feed when fresh data is merged in. mergeFrom takes another instance's version,
 * src and categories, then walks every item. Items dated after today are hidden, items dated today
 * are tagged 1, and the rest are grouped by tag and xtag. The feed lists today's items, then top
 * items if allowed, then the shuffled rest, with shuffled step items inserted at spaced random
 * positions. A shared preference lets TOP items lead only on the first merge.
 */
package com.telmevia.coloringbook.item;

import android.content.SharedPreferences;

import app.paint.util.PrefsHolder;
import app.state.AppState;
import text.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AllFactory implements IItemBase {

    public static AllFactory INSTANCE = null;
    public int src = 0;
    public String version;
    /**
     * Final, so setCategories refills it in place and anyone holding getCategories() sees the new
     * entries.
     */
    public final ArrayList<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }
    public int getSrc() {
        return src;
    }

    public static synchronized AllFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AllFactory();
        }
        return INSTANCE;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Category {
        public String name;

        public int stepOne = 1;

        public int stepOffset = 10;

        /**
         * setDatas stores the given list itself, so later changes to that list show here.
         */
        public List<CommonData> datas = new ArrayList<>();

        public List<CommonData> getDatas() {
            return datas;
        }

        public String getName() {
            return name;
        }

        public int getStepOffset() {
            return stepOffset;
        }

        public int getStepOne() {
            return stepOne;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStepOffset(int stepOffset) {
            this.stepOffset = stepOffset;
        }

        public void setStepOne(int stepOne) {
            this.stepOne = stepOne;
        }

    }

    /**
     * Merge data from another factory and rebuild the "All" category.
     * @param from source.
     */
    public final void mergeFrom(AllFactory from) {
        setVersion(from.getVersion());
        setCategories(from.getCategories());
        setSrc(from.getSrc());
        Category category = new Category();
        category.setName("All");
        List<CommonData> stepOneList = new ArrayList<>();
        List<CommonData> stepList = new ArrayList<>();
        List<CommonData> topList = new ArrayList<>();
        List<CommonData> randomList = new ArrayList<>();
        // Becomes false only when an xtag TOP item enters topList. In that case all tag 2 items
        // lead as well; otherwise they are shuffled with the rest.
        boolean needMoveTopItem = true;
        for (int i = 0; i < categories.size(); i++) {
            List<CommonData> startData = categories.get(i)
                    .getDatas();
            for (final CommonData commonData : startData) {
                if (commonData.getDate() != null) {
                    // The date string must parse as an int; anything else throws
                    // NumberFormatException out of mergeFrom.
                    int refDate = Integer.parseInt(commonData.getDate());
                    Calendar ca = Calendar.getInstance();
                    int mMonth = ca.get(Calendar.MONTH) + 1;//getMonth方法返回的月份比实际月份小1
                    int mDay = ca.get(Calendar.DAY_OF_MONTH);
                    String mm = mMonth < 10 ? TextUtil.concat("0", mMonth) : String.valueOf(mMonth);
                    String dd = mDay < 10 ? TextUtil.concat("0", mDay) : String.valueOf(mDay);
                    // Year, two-digit month and two-digit day are joined so that numeric order
                    // follows calendar order; month 3 becomes "03".
                    String ss = "" + ca.get(Calendar.YEAR) + mm + dd + "";
                    int dateValue = Integer.parseInt(ss);
                    // An item dated after today is left out of the feed, though it stays in its
                    // own category.
                    if (refDate > dateValue) {
                        continue;
                    }
                    if (refDate == dateValue) {
                        commonData.setTag(1);
                    }
                    else {
                        // A past item still tagged 1 is reset to 0, so it is grouped by its other
                        // fields instead of as today's item.
                        if (commonData.getTag() == 1) {
                            commonData.setTag(0);
                        }
                    }
                }
                // These checks run in this order, so each remaining item lands in exactly one
                // group.
                if (commonData.getTag() == 3) {
                    stepList.add(commonData);
                    continue;
                }
                if (commonData.getTag() == 1) {
                    stepOneList.add(commonData);
                    continue;
                }
                if (commonData.getTag() == 2) {
                    topList.add(commonData);
                    continue;
                }
                if (commonData.getXtag() != null && commonData.getXtag().contains("TOP")) {
                    SharedPreferences prefs = PrefsHolder.preferences;
                    if (prefs != null ? prefs.getBoolean("top:priority", true) : true) {
                        topList.add(commonData);
                        needMoveTopItem = false;
                        continue;
                    }
                }
                randomList.add(commonData);
            }
        }
        category.getDatas().addAll(stepOneList);
        if (needMoveTopItem) {
            randomList.addAll(topList);
        } else {
            category.getDatas().addAll(topList);
        }
        // Only this group is shuffled; today's and top items keep their source order.
        Collections.shuffle(randomList);
        category.getDatas().addAll(randomList);
        if (!stepList.isEmpty()) {
            List<CommonData> list = category.getDatas();
            Collections.shuffle(stepList);
            // Step item i aims at index (i+1)*5*r plus a random offset below r. With r = 2 the
            // first goes to 10 or 11 and the second to 20 or 21. nextInt needs r above zero.
            int r = AppState.stepSize;
            for (int i = 0; i < stepList.size(); i++) {
                int pos = (i + 1) * 5 * r;
                if (list.size() > pos) {
                    int value = new Random().nextInt(r);
                    if (list.size() > (pos + value)) {
                        list.add(pos + value, stepList.get(i));
                    } else {
                        list.add(pos, stepList.get(i));
                    }
                } else {
                    // Once the feed is too short for a target, the remaining step items are left
                    // out.
                    break;
                }
            }
            category.setDatas(list);
        }
        // The feed replaces the first incoming category, so at least one category must be present
        // or set throws.
        categories.set(0, category);
        // the TOP priority only applies to the first merge
        SharedPreferences prefs = PrefsHolder.preferences;
        if (prefs != null ? prefs.getBoolean("top:priority", true) : true) {
            SharedPreferences editorPrefs = PrefsHolder.preferences;
            if (editorPrefs != null) {
                // apply writes in the background while the in-memory value changes at once, so the
                // next merge already sees false.
                editorPrefs.edit().putBoolean("top:priority", false).apply();
            }
        }
    }
}
