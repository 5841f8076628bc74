/*
 * Dispatches a deferred action on run() by the integer type fixed at construction, and casts
 * target to the class that branch expects. Most branches forward to one call. The inline branches
 * post a delayed handler message, push proxy notification settings, record a pre-draw app-start
 * metric once, and switch rate-limit values between two pairs. No branch exists for type 1, so it
 * and any value above 26 reach the else branch, which casts target to DivVisibilityActionTracker.
 */
package androidx.activity

import android.content.Context
import androidx.appcompat.widget.h1_2
import androidx.fragment.app.g0_2
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import app.actions.ConfirmAction
import com.applovin.impl.tv
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.yk
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.DivVisibilityActionTracker
import o9.s_2
import o9.t_2
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            2 -> (target as h1_2).c(false)
            3 -> g0_2.c(4, target as ArrayList<*>)
            4 -> {
                val context = target as Context
                // The pool has no core threads, at most one thread and a zero keep-alive, so the
                // profile work of ActionRunnable kind 6 runs off the caller's thread, and the
                // worker ends once idle.
                ThreadPoolExecutor(
                    0, 1, 0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>()
                ).execute(
                    ActionRunnable(
                        context, 6
                    )
                )
            }
            5 -> com.applovin.exoplayer2.ui.d_2.u(target as com.applovin.exoplayer2.ui.d_2)
            6 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
            7 -> com.applovin.impl.mediation.g_2.l(target as com.applovin.impl.mediation.g_2)
            8 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            9 -> com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2)
            10 -> com.applovin.impl.sdk.network.b_2.f(target as com.applovin.impl.sdk.network.b_2)
            11 -> MaxNativeAdView.c(target as MaxNativeAdView)
            12 -> MaxAdPlacer.b(target as MaxAdPlacer)
            13 -> {
                val activity = target as app.dorrofen.DorroFenDialog
                try {
                    // Waits 100 ms before posting message 0. Nothing is sent when handler is null. Any
                    // exception, including an interrupt during the sleep, is printed and not
                    // rethrown.
                    Thread.sleep(100)
                    activity.handler?.sendEmptyMessage(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val adapter = target as z6.l_2
                adapter.d.c(ConfirmAction(adapter, 11))
            }
            15 -> {
                val messaging = target as FirebaseMessaging
                val context = messaging.c
                s_2.a(context)
                // On Android Q and later the value from messaging.d() is pushed only when the
                // stored proxy_retention value is missing or differs. Stored false with
                // retainProxied true pushes; stored true with true does not. On success tv gets
                // the context and the new value.
                val retainProxied = messaging.d()
                if (PlatformVersion.isAtLeastQ()) {
                    val storePrefs = t_2.a(context)
                    if (!storePrefs.contains("proxy_retention")
                        || storePrefs.getBoolean("proxy_retention", false) != retainProxied
                    ) {
                        messaging.d.c
                            .setRetainProxiedNotifications(retainProxied)
                            .addOnSuccessListener(j.a_2(8), tv(context, retainProxied))
                    }
                }
                // messaging.d() is called again here. When it is true, the proxied data is handled
                // by ConfirmAction kind 15 on executor g.
                if (messaging.d()) {
                    messaging.d.c
                        .getProxiedNotificationData()
                        .addOnSuccessListener(messaging.g, ConfirmAction(messaging, 15))
                }
            }
            16 -> {
                val appStartTrace = target as AppStartTrace
                // r acts as a run-once guard: it is set before the metric is built, so any later
                // run returns at once.
                if (appStartTrace.r != null) {
                    return
                }
                appStartTrace.r = Timer()
                val builder = ba.m_2.z()
                builder.q("_experiment_preDrawFoQ")
                builder.o(appStartTrace.c().b)
                val timer = appStartTrace.c()
                val preDrawTimer = appStartTrace.r
                // The duration is r.c minus the c of appStartTrace.c(); for example, 1250 and 1000
                // give 250.
                builder.p(preDrawTimer.c - timer.c)

                val traceMetric = builder.build()

                // The metric is added to g before g is passed to appStartTrace.e.
                val g = appStartTrace.g
                g.j(traceMetric)
                appStartTrace.e(g)
            }
            17 -> {
                val transportManager = target as aa.d_2
                val rateLimiter = transportManager.n
                // When s is true, each limiter takes g and i, otherwise h and j. Both n.d and n.e
                // are switched, each under its own lock, so a reader holding that lock never sees
                // one field changed without the other. n was created in ActionRunnable.initialize.
                val foreground = transportManager.s
                val d = rateLimiter.d
                synchronized(d) {
                    d.d = if (foreground) d.g else d.h
                    d.e = if (foreground) d.i else d.j
                }
                val e = rateLimiter.e
                synchronized(e) {
                    e.d = if (foreground) e.g else e.h
                    e.e = if (foreground) e.i else e.j
                }
            }
            18 -> TestSuiteActivity.d(target as TestSuiteActivity)
            19 -> com.monetization.ads.banner.c_2.b(target as com.monetization.ads.banner.c_2)
            20 -> BannerAdLoader.b(target as yk)
            21 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            22 -> ShowOperationState.c(target as ShowOperationState)
            23 -> com.vungle.ads.m_2.c(target as com.vungle.ads.internal.executor.f_2)
            24 -> com.vungle.ads.internal.k_2.d(target as com.vungle.ads.internal.k_2)
            25 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            26 -> Div2View.a(target as Div2View)
            else -> DivVisibilityActionTracker.a(target as DivVisibilityActionTracker)
        }
    }
}
