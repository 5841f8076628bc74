/*
 * Runs the launch screen of the app. onCreate schedules main-screen setup and data application on
 * the handler. It then starts a countdown that fills the progress bar while a launch ad may load.
 * When message 19 arrives, onLoadingFinished either posts an interstitial loader or calls
 * enterMain, which shows the privacy and consent step and queues the later ad, retry and
 * subscription steps. Every delayed step is a message code handled by LauncherHandler, and
 * onDestroy drops all pending ones, while EventBus events feed UI notifications and data responses
 * into that handler and into the first pager fragment.
 */
package com.telmevia.coloringbook;

import android.coloring.tm.monetize.yandex.YandexAdLoader;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.actions.ButtonAction;

import ads.AdLoader;

import app.paint.util.AdUtils;
import app.paint.util.PrefsHolder;
import app.paint.util.PrefsUtil;
import app.paint.util.AnalyticsUtils;
import app.paint.util.CountdownTimer;

import com.telmevia.coloringbook.http.RetryTask;
import app.paint.util.ConsentFailureListener;
import com.telmevia.coloringbook.http.DataLoadManager;
import com.telmevia.coloringbook.http.DataLoadTask;
import com.telmevia.coloringbook.http.RequestClient;
import com.telmevia.coloringbook.item.AppConfig;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.telmevia.coloringbook.item.UINotifyEvent;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigationViewPager;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.dialogs.ExitDialog;
import app.dialogs.PolicyDialog;
import app.dialogs.RateDialog;

import data.LaunchRequest;
import data.ShareState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.h0_2;

import app.coloring.ui.AppInitTask;
import app.coloring.ui.LauncherAdListener;
import app.coloring.ui.InterstitialLoader;
import app.coloring.ui.TabSelectListener;
import app.coloring.ui.SubscribeTask;

import navigation.TabItem;

import app.coloring.ui2.ToolPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.BaseFragment;

public class Launcher extends AppCompatActivity {
    /**
     * Whether a launch ad is ready. The countdown reads it from its 30th tick on, where true ends
     * the countdown early, and onLoadingFinished reads it to choose the interstitial path over
     * enterMain; in this class only test mode sets it, from YandexAdLoader.
     */
    public boolean adAvailable;
    public BottomNavigation bottomNavigation;
    public BottomNavigationViewPager viewPager;
    public final ArrayList<TabItem> tabItems;
    public ToolPagerAdapter pagerAdapter;
    /**
     * Created by startProgressTimer and null until then, which is why onDestroy checks it before
     * touching its handler.
     */
    public CountdownTimer progressTimer;

    public ProgressBar progressBar;
    /**
     * Counts countdown ticks. Ticks 1 to 29 only move the bar, so the countdown can end early on
     * the 30th tick at the soonest.
     */
    public int tickCount;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity, and every scheduled step runs there.
     */
    public final LauncherHandler handler;
    public BaseFragment homeFragment;

    /**
     * Dispatches the launch steps by message code. 6 and 18 come from onCreate, 4 and 17 from
     * checkPrivacyConsent, 9 from enterMain, 10001 from onUINotifyEvent and 19 from the countdown;
     * any other code is ignored.
     */
    public final class LauncherHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6: {
                    initMainScreen();
                    return;
                }
                case 18: {
                    DataLoadManager loader = DataLoadManager.getInstance();
                    getApplicationContext();
                    // Walks the loaders in the map's insertion order. Each task's data is applied
                    // by its target class name and file name, and its type is tracked only when
                    // applyData reports true.
                    LinkedHashMap<String, DataLoadTask> entries = loader.loaders;
                    for (String canonicalName : entries.keySet()) {
                        DataLoadTask task = entries.get(canonicalName);
                        if (loader.applyData(task.targetClass.getCanonicalName(), task.fileName)) {
                            AnalyticsUtils.trackState(task.type);
                        }
                    }
                    return;
                }
                case 4: {
                    // Both ad loads run only when checkPrivacyConsent queued message 4, which
                    // happens only when h0_2.o0 returned false there.
                    AdLoader.preloadAd(0, Launcher.this, h0_2.rewardedUnit);
                    AdLoader.loadAd(Launcher.this, null, h0_2.interstitialEnterUnit);
                    return;
                }
                case 9: {
                    checkFirebaseSubscription();
                    return;
                }
                case 10001: {
                    Launcher.this.showRateDialog();
                    return;
                }
                case 17: {
                    // RetryTask runs on its own thread, so its work stays off the handler's
                    // looper.
                    new Thread(new RetryTask(1)).start();
                    return;
                }
                case 19: {
                    Launcher.this.onLoadingFinished();
                    return;
                }
            }
        }

        private void initMainScreen() {
            AnalyticsUtils.logEvent("game_open");
            // notify_open is logged only when the src extra equals src_notify, and it carries the
            // dot extra as its value.
            if (Launcher.this.getIntent().hasExtra("src")
                    && "src_notify".equals(Launcher.this.getIntent().getStringExtra("src"))) {
                AnalyticsUtils.logEvent("notify_open", Launcher.this.getIntent().getStringExtra("dot"));
            }
            h0_2.applyConfigAdUnits();
            try {
                // Removes any fragments the manager already holds before the new adapter is
                // attached and builds its own.
                Launcher.this.clearFragments();
                Launcher.this.bottomNavigation = (BottomNavigation)Launcher.this.findViewById(R.id.bottom_navigation);
                Launcher.this.viewPager = (BottomNavigationViewPager)Launcher.this.findViewById(R.id.pager);
                Launcher.this.viewPager.setOffscreenPageLimit(3);
                Launcher.this.tabItems.add(new TabItem(R.string.colors, R.drawable.nb_main_color_ic));
                Launcher.this.tabItems.add(new TabItem(R.string.rainbow, R.drawable.nb_main_magic_ic));
                Launcher.this.tabItems.add(new TabItem(R.string.shape, R.drawable.nb_main_icon_2));
                BottomNavigation navigation = Launcher.this.bottomNavigation;
                ArrayList<TabItem> items = navigation.items;
                // the bottom navigation holds at most 5 items
                if (Launcher.this.tabItems.size() > 5) {
                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                } else if (items.size() + Launcher.this.tabItems.size() > 5) {
                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                }
                items.addAll(Launcher.this.tabItems);
                // createItems must follow addAll, because it builds the views from the list as it
                // stands.
                navigation.createItems();
                Launcher.this.bottomNavigation.setColored(false);
                Launcher.this.bottomNavigation.setForceTint(false);
                Launcher.this.bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_HIDE);
                Launcher.this.bottomNavigation.setTranslucentNavigationEnabled(true);
                Launcher.this.bottomNavigation.setBehaviorTranslationEnabled(false);
                Launcher.this.bottomNavigation.setOnTabSelectedListener(new TabSelectListener(Launcher.this));
                Launcher.this.viewPager.setOffscreenPageLimit(3);
                Launcher.this.pagerAdapter = new ToolPagerAdapter(Launcher.this.getSupportFragmentManager());
                Launcher.this.viewPager.setAdapter(Launcher.this.pagerAdapter);
                Launcher.this.homeFragment = Launcher.this.pagerAdapter.currentFragment;
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            // Runs after the catch, so AppInitTask starts even when the screen setup above threw.
            new Thread(new AppInitTask(Launcher.this)).start();
        }

        private void checkFirebaseSubscription() {
            String prefsString = PrefsUtil.getStringOrDefault(Launcher.this, "sp:firebase:sub", "");
            // A null or empty stored value both mean no subscription is recorded. Only then does
            // SubscribeTask start; any stored text such as "x" skips it.
            if (prefsString == null || "".equals(prefsString)) {
                prefsString = "";
            }
            if ("".equals(prefsString)) {
                new Thread(new SubscribeTask(Launcher.this)).start();
            }
        }

        public LauncherHandler() {
        }
    }

    /**
     * The launch countdown. Its tick handler sends message 19 through launcher when time runs out.
     */
    public abstract static class ProgressTimer extends CountdownTimer {
        public final Launcher launcher;

        public ProgressTimer(Launcher launcher, long millisInFuture) {
            super(millisInFuture);
            this.launcher = launcher;
        }
    }

    public Launcher() {
        handler = new LauncherHandler();
        adAvailable = false;
        tickCount = 0;
        tabItems = new ArrayList<>();
    }

    /**
     * Called from enterMain. It swaps the loading view for the access view, shows the policy
     * dialog on first entry, queues the ad and retry steps and requests a consent update.
     */
    public final void checkPrivacyConsent() {
        try {
            findViewById(R.id.loading_ui).setVisibility(View.GONE);
            findViewById(R.id.ll_access).setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent("list_enter");
            SharedPreferences preferences = PrefsUtil.getPrefs(this);
            int privacyShown;
            try {
                // getInt throws when the value was stored as a string. The fallback parses it, so
                // "1" gives 1 and no dialog, while a missing or non-numeric value throws again and
                // ends as 0.
                privacyShown = preferences.getInt("sp:privacy:show", 0);
            } catch (Exception e1) {
                // the value may have been stored as a string
                try {
                    privacyShown = Integer.valueOf(preferences.getString("sp:privacy:show", null));
                } catch (Exception e2) {
                    privacyShown = 0;
                }
            }
            // A value of 0 covers a missing or unreadable entry too. In that case the new:feature
            // flag is cleared when PrefsHolder.preferences is set, and then the dialog opens.
            if (privacyShown == 0) {
                SharedPreferences sharedPreferences = PrefsHolder.preferences;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("new:feature", false).apply();
                }
                new PolicyDialog(this).show();
            }
            if (!h0_2.o0(this)) {
                handler.sendEmptyMessageDelayed(4, 5000L);
            }
            // Message 17 fires at 3 s and message 4 at 5 s, so the retry thread starts before the
            // ad loads.
            handler.sendEmptyMessageDelayed(17, 3000L);
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                    .build();
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // The consent update is asynchronous. Its result arrives through ButtonAction with
            // code 4 on success or ConsentFailureListener with code 5 on failure, and this method
            // does not wait for it.
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    new ButtonAction(this, 4),
                    new ConsentFailureListener(5));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share event is logged only for a completed result that has
        // no completionGesture key. ShareState.isAppShare picks the event name.
        if (requestCode == 64207 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            if (extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle result = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (result.containsKey("didComplete") && result.getBoolean("didComplete")) {
                    if (!result.containsKey("completionGesture")) {
                        if (ShareState.isAppShare) {
                            AnalyticsUtils.logEvent("app_share_fb");
                        } else {
                            AnalyticsUtils.logEvent("pic_share_fb");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Super is not called, so back never closes the activity directly; the exit dialog handles
        // that choice.
        new ExitDialog(this).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_launcher);
            // Setup runs at 500 ms and data application at 1500 ms, so the data is applied after
            // the pager exists. If anything here throws, the error is logged as unexpected with a
            // launch: prefix.
            handler.sendEmptyMessageDelayed(6, 500L);
            handler.sendEmptyMessageDelayed(18, 1500L);
            EventBus.getDefault().register(this);
            // Called last, so an exception in an earlier statement leaves the countdown unstarted.
            startProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtils.logEvent("unexpected", "launch:" + AnalyticsUtils.errorMessage(e));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The countdown and the delayed steps end with the screen.
        handler.removeCallbacksAndMessages(null);
        if (progressTimer != null) {
            // Message 1 is the tick message the countdown posts to itself. Removing it stops
            // further ticks after the activity is gone.
            progressTimer.handler.removeMessages(1);
        }
        clearFragments();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // Only type 0 schedules the rate dialog, 2 s later; other types are ignored.
        if (event.getType() == 0) {
            handler.sendEmptyMessageDelayed(10001, 2000L);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent response) {
        // Responses that arrive before message 6 has built the adapter are dropped. Only commands
        // 0, 1 and 2 reach the fragment at index 0.
        if (Launcher.this.pagerAdapter != null && (response.getCmd() == 0 || response.getCmd() == 1 || response.getCmd() == 2)) {
            Launcher.this.pagerAdapter.fragments.get(0).onDataResponse(response.getCmd());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and request
        // codes other than 0 and 1 are not tracked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                AnalyticsUtils.trackState(4);
            } else if (requestCode == 1) {
                AnalyticsUtils.trackState(5);
            }
        }
    }

    /**
     * Puts every fragment from fragmentManager.getFragments() into a single transaction. When there are
     * none, no transaction is created.
     */
    public final void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList.size() > 0) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Iterator<Fragment> fragIt = fragmentList.iterator();
            while (fragIt.hasNext()) {
                Fragment fragment = fragIt.next();
                fragmentTransaction.remove(fragment);
            }
            // Committed only while the state is not saved. Otherwise the transaction is
            // dropped.
            if (!fragmentManager.isStateSaved()) {
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Runs the consent step first, then sends a LaunchRequest and schedules the subscription check
     * 5 s later.
     */
    public final void enterMain() {
        try {
            checkPrivacyConsent();
            Context applicationContext = getApplicationContext();
            RequestClient.execute(RequestClient.instance,
                    new LaunchRequest(applicationContext));
            handler.sendEmptyMessageDelayed(9, 5000L);
            h0_2.o0(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void onLoadingFinished() {
        // Fills the bar whatever time is left. For example, a countdown that ended early at 4000
        // of 10000 jumps straight to 10000.
        progressBar.setProgress(progressBar.getMax());
        if (adAvailable && !AdUtils.isAdBlocked(Launcher.this)) {
            // The interstitial path returns without calling enterMain here, and a fresh Handler
            // posts the loader after 500 ms.
            new Handler().postDelayed(new InterstitialLoader(Launcher.this), 500L);
            return;
        }
        enterMain();
    }

    private void showRateDialog() {
        try {
            // Today's date is stored on every type-0 event, even when the dialog is not shown
            // because the user already rated.
            PrefsUtil.putString(Launcher.this, "sp:year:month:day", h0_2.today());
            if (!PrefsUtil.getBoolean2(Launcher.this, "p_is_rated_us", false)) {
                new RateDialog(Launcher.this).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void startProgressTimer() {
        // The launch ad is requested only when the config's launcher value is 1 and h0_2.o0
        // returns false.
        if (AppConfig.getIns().getLauncher() == 1) {
            if (!h0_2.o0(this)) {
                AdLoader.loadAd(this, new LauncherAdListener(this), "ca-app-pub-0000000000000000/0000000000");
            }
        }
        progressBar = (ProgressBar) findViewById(R.id.sw_progress);
        // This value is both the bar's range and the countdown length in ms, so the bar shows
        // elapsed milliseconds. It is 10000 by default and 3000 when h0_2.o0 returns true.
        int MAX_PROGRESS = 10000;
        if (h0_2.o0(this)) {
            MAX_PROGRESS = 3000;
        }
        progressBar.setMax(MAX_PROGRESS);
        int finalMAX_PROGRESS1 = MAX_PROGRESS;
        progressTimer = new ProgressTimer(this, MAX_PROGRESS) {
            @Override
            public final void onTick(long millisUntilFinished) {
                tickCount++;
                // Progress is elapsed time. With max 10000 and 6000 ms left, the bar is set to
                // 4000.
                progressBar.setProgress((int) (finalMAX_PROGRESS1 - millisUntilFinished));
                if (tickCount < 30) {
                    return;
                }
                if (GameApp.isTestMode) {
                    adAvailable = !YandexAdLoader.instance.isEmpty();
                }
                if (adAvailable) {
                    // stop the countdown
                    CountdownTimer timer = progressTimer;
                    synchronized (timer) {
                        timer.cancelled = true;
                        timer.handler.removeMessages(1);
                    }
                    // The finish goes through the activity's handler, not the timer's, so
                    // onLoadingFinished runs as message 19.
                    Launcher.this.handler.sendEmptyMessage(19);
                }
            }
        };
        // start the countdown
        CountdownTimer timer = progressTimer;
        synchronized (timer) {
            timer.cancelled = false;
            // A non-positive length finishes at once through message 19. Otherwise the finish time
            // is fixed from elapsedRealtime and the first tick message 1 is posted.
            if (timer.millisInFuture <= 0L) {
                handler.sendEmptyMessage(19);
            } else {
                timer.finishTime = SystemClock.elapsedRealtime() + timer.millisInFuture;
                Handler tickHandler = timer.handler;
                tickHandler.sendMessage(tickHandler.obtainMessage(1));
            }
        }
        Context appContext = getApplicationContext();
        // This request is sent once the countdown has started, and enterMain sends another one
        // later.
        RequestClient.execute(RequestClient.instance,
                new LaunchRequest(appContext));
    }
}
