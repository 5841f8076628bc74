/*
 * Runs app start-up work in a fixed order on whatever thread calls run. It logs an open event,
 * then starts the advertising SDK that GameApp.isTestMode selects, then loads the app
 * configuration into the shared AppConfig.instance. A failure in event logging is caught, so later
 * steps still run. A failed config read or parse leaves AppConfig.instance as it was.
 */
package app.coloring.ui;

import android.app.Application;
import android.content.Context;
import android.coloring.tm.monetize.yandex.YandexAds;
import android.coloring.tm.monetize.yandex.YandexConfig;
import android.coloring.tm.monetize.yandex.YandexInitListener;

import com.alibaba.fastjson.JSON;
import com.telmevia.coloringbook.GameApp;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.item.AppConfig;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.HashMap;
import java.util.Iterator;

import ads.mediation.AdInitializationListener;
import ads.mediation.AdLoadManager;
import app.paint.util.FileUtils;
import app.safety.TrackerUtils;
import app.tracking.EventTracker;

import kotlinx.coroutines.h0_2;

public final class AppInitTask implements Runnable {
    public final Launcher launcher;

    public AppInitTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        Context applicationContext = launcher.getApplicationContext();
        EventTracker eventTracker = new EventTracker(applicationContext, null);
        // Logging is skipped when the tracker reports itself disabled; any throwable from logEvent
        // goes to TrackerUtils.handleError instead of stopping start-up.
        if (!TrackerUtils.isDisabled(eventTracker)) {
            try {
                eventTracker.logEvent(null, "game_open");
            } catch (Throwable th) {
                TrackerUtils.handleError(eventTracker, th);
            }
        }
        if (GameApp.isTestMode) {
            Application application = launcher.getApplication();
            boolean enabled = YandexAds.enabled;
            MobileAds.initialize(application, new YandexInitListener(0));
            // Each key put into this map is both added to YandexConfig.unitIds and initialised
            // through YandexAds.initUnit, so adding a unit here covers both.
            HashMap hashMap = new HashMap();
            hashMap.put("YOUR_YANDEX_AD_UNIT_ID", 1);
            YandexConfig.unitIds.putAll(hashMap);
            Iterator it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                YandexAds.initUnit(launcher, null, (String) it.next());
            }
        } else {
            // getClass only dereferences the singleton, throwing NullPointerException if
            // getInstance returned null.
            AdLoadManager.getInstance().getClass();
            com.google.android.gms.ads.MobileAds.initialize(launcher, new AdInitializationListener());
            // These Unity Ads privacy values are written by the commit call below.
            MetaData metaData = new MetaData(launcher);
            metaData.set("privacy.mode", "mixed");
            metaData.set("user.nonbehavioral", Boolean.FALSE);
            metaData.commit();
        }
        Context applicationContext2 = launcher.getApplicationContext();
        try {
            String config = FileUtils.readFile(applicationContext2, "config.dat");
            // Stored config takes priority; the bundled asset is read only when the stored text is
            // null or empty.
            if (config == null || "".equals(config)) {
                config = FileUtils.readAsset(applicationContext2, "bin/data/config.json");
            }
            AppConfig appConfig = (AppConfig) JSON.parseObject(config, AppConfig.class);
            AppConfig ins = AppConfig.getIns();
            ins.getClass();
            AppConfig.instance = appConfig;
            // Called only after AppConfig.instance has been replaced; it is skipped when reading
            // or parsing throws.
            h0_2.applyConfigAdUnits();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
