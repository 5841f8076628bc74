package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.paint.util.AnalyticsUtils;
import kotlinx.coroutines.h0_2;

/**
 * Popup that is not cancelable and counts down before a rewarded ad. Its timer and dismiss decide
 * how it closes.
 */
public final class AdPopupDialog extends Dialog {
    public ImageView imageView;
    public CountDownTimer timer;
    public AdCallback ad;
    /**
     * The timer shows this value and decrements it once per tick while it is above 0.
     */
    public int countdown = 5;
    /**
     * Set once the ad is shown, so dismiss skips the popup-close event.
     */
    public boolean adShown = false;
    public final Activity activity;

    public AdPopupDialog(Activity activity) {
        super(activity, 2131952471);
        this.activity = activity;
    }

    /**
     * Cancels the timer first so no tick or onFinish runs after close. A close is logged only if
     * an ad was set and never shown.
     */
    @Override
    public final void dismiss() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }

        AdCallback ad = this.ad;
        if (ad != null && !this.adShown) {
            AnalyticsUtils.logEvent("pic_video_popclose", h0_2.y_3);
        }

        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558477);
        this.setCancelable(false);
        this.imageView = (ImageView) findViewById(2131362287);
    }

    @Override
    public final void show() {
        // The image loads after super.show, once the image view exists.
        super.show();

        Activity activity = this.activity;
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.c(activity).e(activity);
        Integer resourceId = 2131231039;
        Context managerContext = requestManager.c;
        com.bumptech.glide.b_2 glide = requestManager.b;
        com.bumptech.glide.n_2 request = new com.bumptech.glide.n_2<>(glide, requestManager, Drawable.class, managerContext);
        com.bumptech.glide.n_2 loadRequest = request.B(resourceId);
        // Cache signature built from the app version code (cached per package) and the night-mode bits
        Context context = request.C;
        String packageName = context.getPackageName();
        ConcurrentHashMap versionKeys = r3.b_2.a;
        x2.f_2 versionKey = (x2.f_2) versionKeys.get(packageName);
        // The first call for a package fills the map. If two calls race, putIfAbsent keeps the key
        // that was stored first.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info a random UUID is stored instead, so the key stays fixed for the
            // rest of the process.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            r3.d_2 newKey = new r3.d_2(version);
            versionKey = (x2.f_2) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is UI_MODE_NIGHT_MASK, so cached images differ between day and night mode.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        r3.a_2 signature = new r3.a_2(nightMode, versionKey);
        loadRequest.v((o3.g_2) new o3.g_2().o(signature)).y(this.imageView);
    }

    /**
     * Marker type; AdCountdownTimer casts it to DialogOptionCallback.
     */
    public interface AdCallback {
    }
}
