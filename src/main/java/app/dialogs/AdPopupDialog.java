/*
 * A non-cancelable popup that shows a fixed image while an external AdCountdownTimer counts down
 * to a rewarded video. Callers fill in the timer and ad fields. The timer reads and decrements
 * countdown and sets adShown when it starts the video. dismiss cancels the timer and logs a close
 * event only when an ad callback was set and no ad was shown.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.telmevia.coloringbook.R;
import app.paint.util.AnalyticsUtils;
import kotlinx.coroutines.h0_2;

public final class AdPopupDialog extends Dialog {
    public ImageView imageView;
    public CountDownTimer timer;
    public AdCallback ad;
    /**
     * Starting value of the count the timer displays. The timer decrements it once per tick down
     * to 0.
     */
    public int countdown = 5;
    public boolean adShown = false;
    public final Activity activity;

    public AdPopupDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }

        AdCallback ad = this.ad;
        // A popup without an ad callback, or one whose ad was started, closes without an analytics
        // event.
        if (ad != null && !this.adShown) {
            AnalyticsUtils.logEvent("pic_video_popclose", h0_2.rewardedUnit);
        }

        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ad_popup);
        this.setCancelable(false);
        // Looked up after setContentView. show relies on this view for the image load.
        this.imageView = (ImageView) findViewById(R.id.popup_image);
    }

    @Override
    public final void show() {
        // Runs first so that onCreate has built the layout and imageView exists before Glide
        // targets it.
        super.show();

        Activity activity = this.activity;
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        Integer resourceId = R.drawable.ad_popup_image;
        // load(Integer) signs the cache key with the app version and night mode.
        requestManager.load(resourceId).into(this.imageView);
    }

    public interface AdCallback {
    }
}
