/*
 * Keeps one download task per remote catalogue, keyed by its model class's canonical name, and
 * turns a saved download into the live singleton data. init must run before any task completes,
 * because it sets the context that applyData reads files through and fills the loaders map that
 * failed tasks are looked up in for retry. applyData picks a branch by key and parses the saved
 * file with fastjson. It then copies the result into BannerFactory, AllFactory or ThemesFactory,
 * or loads the bundled asset instead.
 */
package com.telmevia.coloringbook.http;

import android.content.Context;

import app.paint.util.AnalyticsUtils;
import app.paint.util.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevia.coloringbook.GameApp;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.ThemesFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public final class DataLoadManager {

    public static DataLoadManager instance;

    /**
     * Filled by DataLoadTask callbacks with the task stored in loaders. A deque allows duplicates,
     * so a catalogue that fails repeatedly is queued once per failure.
     */
    public final LinkedBlockingDeque<DataLoadTask> retryQueue = new LinkedBlockingDeque<>();
    public final LinkedHashMap<String, DataLoadTask> loaders = new LinkedHashMap<>();
    public Context context;

    public static synchronized DataLoadManager getInstance() {
        if (instance == null) {
            instance = new DataLoadManager();
        }
        return instance;
    }
    public DataLoadManager() {
    }

    public final void init(GameApp ctx) {
        context = ctx;
        // The last argument is the type that DataLoadTask puts in its DataResponseEvent. The file
        // name is where the response is saved and read back.
        DataLoadTask allTask = new DataLoadTask(AllFactory.class, "catList", "catList.dat", 1);
        allTask.context = context;
        // The key must equal the canonical name of the task's class, because the callback rebuilds
        // it from targetClass both to pick the applyData branch and to find this task for retry.
        loaders.put(allFactoryName, allTask);
        DataLoadTask bannerTask = new DataLoadTask(BannerFactory.class, "banner", "banner.dat", 0);
        bannerTask.context = context;
        loaders.put(bannerFactoryName, bannerTask);
        DataLoadTask themesTask = new DataLoadTask(Themes.class, "themesList", "themesList.dat", 2);
        themesTask.context = context;
        loaders.put(themesName, themesTask);
    }

    /**
     * Static initialisers run when the class loads, so these keys are set before init uses them
     * even though they are declared after it.
     */
    public static final String bannerFactoryName = BannerFactory.class.getCanonicalName();
    public static final String allFactoryName = AllFactory.class.getCanonicalName();
    public static final String themesName = Themes.class.getCanonicalName();

    /**
     * Returns true only when the saved file parses to data. Otherwise (no file, or one that does
     * not parse) the bundled asset is loaded and false comes back, so no event is posted.
     */
    public final boolean applyData(String target, String fileName) {
        // set once parsed data is present; a failure while applying it still reports true
        boolean applied = false;
        // A target matching none of the three keys reads nothing and returns false.
        try {
            BannerFactory bannerFactory;
            AllFactory allFactory;
            /**
             * Banner
             */
            if (bannerFactoryName.equals(target)) {
                String json = FileUtils.readFile(context, fileName);
                try {
                    // Whether parsing throws or yields null, the asset branch below runs.
                    bannerFactory = JSON.parseObject(json, BannerFactory.class);
                } catch (RuntimeException e) {
                    // A saved file that does not parse gives way to the bundled asset below.
                    bannerFactory = null;
                }
                if (bannerFactory != null) {
                    applied = true;
                    // Values are copied into the existing singleton rather than replacing it, so
                    // holders of getInstance() see them. setDatas also drops items outside the
                    // app's version range.
                    BannerFactory current = BannerFactory.getInstance();
                    current.setVersion(bannerFactory.getVersion());
                    current.setIsUpdate(bannerFactory.getIsUpdate());
                    current.setHost(bannerFactory.getHost());
                    current.setDatas(bannerFactory.getDatas());
                } else {
                    // Only the items come from the asset; version, host and update flag keep their
                    // previous values.
                    BannerFactory.getInstance().setDatas(JSON.parseArray(
                            FileUtils.readAsset(context, "bin/data/banner.json"), BannerFactory.BannerItem.class));
                }
                return applied;
            }
            /**
             * Category list
             */
            if (allFactoryName.equals(target)) {
                String json = FileUtils.readFile(context, fileName);
                try {
                    allFactory = JSON.parseObject(json, AllFactory.class);
                } catch (RuntimeException e) {
                    allFactory = null;
                }
                if (allFactory != null) {
                    applied = true;
                    AllFactory.getInstance().mergeFrom(allFactory);
                } else {
                    // The bundled pictures replace the list as its one "All" category.
                    AllFactory current = AllFactory.getInstance();
                    AllFactory.Category category = new AllFactory.Category();
                    category.setName("All");
                    category.setDatas(JSON.parseArray(
                            FileUtils.readAsset(context, "bin/data/local.json"), CommonData.class));
                    // setCategories copies the entries, so the immutable singleton list itself is
                    // not kept.
                    current.setCategories(Collections.singletonList(category));
                }
                return applied;
            }
            /**
             * Themes
             */
            if (themesName.equals(target)) {
                String json = FileUtils.readFile(context, fileName);

                List<Themes> themes;
                try {
                    // Themes arrive as a JSON array, while the banner and category files are
                    // objects.
                    themes = JSON.parseArray(json, Themes.class);
                } catch (RuntimeException e) {
                    themes = null;
                }
                if (themes != null) {
                    applied = true;
                    ThemesFactory.getInstance().setThemes(themes);
                } else {
                    ThemesFactory themesFactory = ThemesFactory.getInstance();
                    List<Themes> defaults = JSON.parseArray(
                            FileUtils.readAsset(context, "bin/data/themes.json"), Themes.class);
                    // Only the bundled fallback is shuffled, so its order changes per load;
                    // downloaded themes keep the server's order.
                    Collections.shuffle(defaults);
                    themesFactory.setThemes(defaults);
                }
                return applied;
            }
        } catch (Exception e) {
            // A missing asset or a failure inside a setter ends up here and is logged as an
            // "unexpected" analytics event with the target and file name.
            e.printStackTrace();
            JSONObject jobj = new JSONObject();
            jobj.put("target", target);
            jobj.put("data", fileName);
            jobj.put("message", e.getMessage());
            AnalyticsUtils.logEvent("unexpected", jobj.toString());
        }
        return applied;
    }
}
