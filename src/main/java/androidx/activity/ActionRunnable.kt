/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind fixed at construction,
 * and casts the stored target to the type that branch expects. The pairing of kind and target type
 * is the caller's contract: a mismatch fails with a ClassCastException only when run executes.
 * Most branches forward to a single call. The activity relaunch, the font-based emoji loading, the
 * pause/stop dispatch and the transport setup in initialize carry their own logic inline. Any kind
 * outside 0 to 24 reaches the else branch, which treats the target as a String.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.h1_2
import com.telmevia.coloringbook.PlayArea
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.yk
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.banners.BannerView
import com.vungle.ads.n0_2
import com.vungle.ads.q_2
import io.objectbox.BoxStore
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.h0_2
import w.u_2

class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    // Sets up the transport and hands over the events queued before it was ready.
    private fun initialize() {
        // Reached only from kind 15, so target must be an aa.d_2.
        val transportManager = target as aa.d_2
        val app = transportManager.f
        // app.a() is called before field a is read, just as firebaseApp.a() is called below before
        // firebaseApp.c is read.
        app.a()
        val appContext = app.a
        transportManager.l = appContext
        transportManager.q = appContext.packageName
        transportManager.m = s9.a_2.e()
        val context = transportManager.l
        // Built from the context and a value made of 100, 1 and TimeUnit.MINUTES, and stored in n;
        // TaskRunnable kind 17 later switches the n.d and n.e fields of this object.
        transportManager.n = aa.c_2(
            context,
            com.google.firebase.perf.util.i_2(100L, 1L, TimeUnit.MINUTES)
        )
        transportManager.o = r9.a_2.a()
        val transportFactory = transportManager.i
        val configResolver = transportManager.m
        // Creates the shared s9.f_2 instance lazily under a lock on its class, so concurrent
        // callers get one object; it is only used when no remote value matches.
        val logSourceFlag = synchronized(s9.f_2::class.java) {
            if (s9.f_2.a == null) {
                s9.f_2.a = s9.f_2()
            }
            s9.f_2.a
        }
        // The log source is chosen in three steps: the fixed string when q9.a_2.a is set;
        // otherwise the fpr_log_source remote value mapped through s9.f_2.b, which is also written
        // through configResolver.c.e; otherwise the value from configResolver.d, or the fixed
        // string when that holds nothing. For example, the default -1 for a missing key finds a
        // name only if the map has an entry for -1.
        val logSource: String
        if (q9.a_2.a) {
            logSource = "FIREPERF"
        } else {
            val longValue: Long =
                configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
            val logSourceNames = s9.f_2.b
            val remoteLogSource =
                if (logSourceNames.containsKey(longValue)) logSourceNames[longValue] else null
            if (remoteLogSource != null) {
                configResolver.c.e("com.google.firebase.perf.LogSourceName", remoteLogSource)
                logSource = remoteLogSource
            } else {
                val cached = configResolver.d(logSourceFlag)
                logSource = if (cached.b()) cached.a() else "FIREPERF"
            }
        }
        transportManager.j = aa.a_2(transportFactory, logSource)
        val appStateMonitor = transportManager.o
        // Additions to h happen under h's own lock, and only a WeakReference to aa.d_2.u is added,
        // so this registration does not keep that object reachable.
        synchronized(appStateMonitor.h) {
            appStateMonitor.h.add(WeakReference(aa.d_2.u))
        }
        val applicationInfo = ba.c_2.s()
        transportManager.p = applicationInfo
        val firebaseApp = transportManager.f
        firebaseApp.a()
        applicationInfo.l(firebaseApp.c.b)
        val androidInfo = ba.a_2.n()
        androidInfo.g(transportManager.q)
        androidInfo.h()
        val packageContext = transportManager.l
        // A missing package entry and a null versionName both yield an empty string, so
        // androidInfo.i always receives a non-null value.
        val versionName = try {
            packageContext.packageManager
                .getPackageInfo(packageContext.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        androidInfo.i(versionName)
        applicationInfo.i(androidInfo)
        // d is set only after every field above is filled in; the loop then drains queue c.
        transportManager.d.set(true)
        while (true) {
            val pendingEvents = transportManager.c
            // The loop ends only when c is seen empty. poll can still return null if another
            // thread takes the last element between the two calls, which the null check skips.
            // Each event is handed to executor k inside a u_2 of kind 14.
            if (pendingEvents.isEmpty()) {
                return
            }
            val event = pendingEvents.poll()
            if (event != null) {
                transportManager.k.execute(u_2(14, transportManager, event))
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as f_2
                // The pending task runs at most once, because c is cleared after it runs. If
                // pending.run() throws, c stays set.
                val pending = executor.c
                if (pending != null) {
                    pending.run()
                    executor.c = null
                }
            }
            1 -> (target as Toolbar).showOverflowMenu()
            2 -> (target as h1_2).a()
            3 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = false
                    // Relaunches through the activity thread where possible; a plain recreate is the fallback.
                    run relaunch@{
                        // From API 28 recreate() is called directly. On API 26 and 27 the relaunch
                        // goes through requestRelaunch, and on older versions recreate() runs
                        // inside the callback setup. For example, on API 27 with y.f_2.f null the
                        // block exits early and the plain recreate() below is used.
                        if (sdk >= 28) {
                            activity.recreate()
                        } else {
                            val sIsPreP = sdk == 26 || sdk == 27
                            val requestRelaunch = y.f_2.f
                            // && binds tighter than ||, so this exits when the method is missing
                            // on 26/27, or when both y.f_2.e and y.f_2.d are null on any version
                            // below 28.
                            if (sIsPreP && requestRelaunch == null || y.f_2.e == null && y.f_2.d == null) {
                                return@relaunch
                            }
                            try {
                                val token = y.f_2.c.get(activity) ?: return@relaunch
                                val activityThread = y.f_2.b.get(activity) ?: return@relaunch
                                val application = activity.application
                                val preRelaunchCallback = y.f_2.a_2(activity)
                                // The callback is registered and a y.c_2 runnable with the token
                                // is posted before the relaunch. The finally posts y.d_2 with the
                                // application and callback, so that step is queued even if the
                                // invoke throws.
                                application.registerActivityLifecycleCallbacks(
                                    preRelaunchCallback
                                )
                                val sRelaunchHandler = y.f_2.g
                                sRelaunchHandler.post(y.c_2(preRelaunchCallback, token))
                                try {
                                    if (sIsPreP) {
                                        // The ten arguments must match the parameter list of the
                                        // method held in y.f_2.f, or the call throws and the plain
                                        // recreate() is used.
                                        requestRelaunch.invoke(
                                            activityThread, token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    sRelaunchHandler.post(y.d_2(application, preRelaunchCallback))
                                }
                            } catch (e: Throwable) {
                                return@relaunch
                            }
                        }
                        recreated = true
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            4 ->{
                val loader = this.target as androidx.emoji2.text.l_2.b_2
                // When h is null under lock d, the branch returns without calling loader.b().
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val font = loader.d()
                    val fetchFonts: Int = font.e
                    if (fetchFonts == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any nonzero result is thrown and then reported through h.a in the catch
                    // below; a result of 1 gives the message "fetchFonts result is not OK. (1)".
                    if (fetchFonts != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + fetchFonts + ")")
                    }
                    // Two trace sections are opened with g0.i_2.a_2.a and each is closed by
                    // g0.i_2.a_2.b in a finally, inner first, so they stay balanced even when
                    // loading throws.
                    val emojiCompat = try {
                        g0.i_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = c0.d_2.a.b(loader.a, arrayOf(font), 0)
                        val buffer = c0.l_2.e(loader.a, font.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            g0.i_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            val metadataList = androidx.emoji2.text.m_2.a(buffer)
                            androidx.emoji2.text.n_2(
                                typeface,
                                metadataList
                            )
                        } finally {
                            g0.i_2.a_2.b()
                        }
                    } finally {
                        g0.i_2.a_2.b()
                    }
                    // h is read again under lock d because it may have been cleared since the
                    // first check; the ?. call then skips delivery. loader.b() follows on both the
                    // success and the failure path.
                    synchronized(loader.d) {
                        loader.h?.b(emojiCompat)
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(t)
                    }
                    loader.b()
                }
            }
            5 -> {
                val lifecycle = target as androidx.lifecycle.u_2
                // Pause is dispatched only when counter c is zero, and it sets d. Stop needs b to
                // be zero and d to be set, here or earlier. With c=0 and b=0 both events fire and
                // f becomes true; with c=1, b=0 and d false nothing happens.
                if (lifecycle.c == 0) {
                    lifecycle.d = true
                    lifecycle.h.f(androidx.lifecycle.h_2.a_2.ON_PAUSE)
                }
                if (lifecycle.b == 0 && lifecycle.d) {
                    lifecycle.h.f(androidx.lifecycle.h_2.a_2.ON_STOP)
                    lifecycle.f = true
                }
            }
            6 -> {
                // TaskRunnable kind 4 runs this branch on a fresh single-thread pool, so the call
                // does not run on the caller's thread.
                androidx.profileinstaller.c_2.b(
                    target as Context,
                    c1.b_2(3),
                    androidx.profileinstaller.c_2.a,
                    false
                )
            }
            7 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            8 -> (target as com.applovin.exoplayer2.ui.d_2).a()
            9 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            10 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            11 -> {
                val playArea = target as PlayArea
                // The interstitial unit is loaded with a null second argument before the rewarded
                // unit is preloaded with index 0.
                ads.AdLoader.loadAd(playArea, null, h0_2.interstitialExitUnit)
                ads.AdLoader.preloadAd(0, playArea, h0_2.rewardedUnit)
            }
            12 -> (target as j9.d_2).a(false)
            13 -> {
                val messaging = target as FirebaseMessaging
                val autoInit = messaging.f
                // f.a() runs first under the lock on f. The value c is used when it is non-null,
                // otherwise messaging.a.h(); e() runs only when the result is true.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    autoInit.c ?: messaging.a.h()
                }
                if (enabled) {
                    messaging.e()
                }
            }
            14 -> {
                val serviceStartFuture = target as com.google.firebase.messaging.c_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + serviceStartFuture.a.action + " finishing."
                )
                // The intent's action is read for the log message before b is completed with null.
                serviceStartFuture.b.trySetResult(null)
            }
            15 -> initialize()
            16 -> IronSourceThreadManager.c(target as CountDownLatch)
            17 -> {
                LevelPlayNativeAd.d(target as LevelPlayNativeAd)
            }
            18 -> InterstitialAdLoader.b(target as yk)
            19 -> BiddingBaseManager.a(target as BiddingBaseManager)
            20 -> LoadModuleDecoratorTimeout.a(target as LoadOperationState)
            21 -> BannerView.a(target as BannerView)
            22 -> q_2.b(target as q_2)
            23 -> n0_2.b.d(target as n0_2)
            24 -> dc.a_2.a(target as dc.a_2)
            else -> {
                 // An unmatched kind casts target to String. BoxStore.j receives it with true
                 // before the static BoxStore.u is cleared.
                 BoxStore.j(target as String, true)
                 BoxStore.u = null
            }
        }
    }

}
