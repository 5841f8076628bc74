/*
 * Drives the countdown in an AdPopupDialog and decides when the rewarded video plays. Each
 * one-second tick writes the dialog's remaining count into the text view. As soon as the
 * repository reports a rewarded ad ready, the tick shows it and closes the dialog early. When time
 * runs out, onFinish checks once more and either shows the ad or reports the failure and requests
 * a new load, and then dismisses the dialog. Both paths set the dialog's adShown flag before
 * showing, which keeps its dismiss from logging a close event.
 */
package app.dialogs;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.telmevia.coloringbook.R;
import app.coloring.ui2.DialogOptionCallback;
import app.coloring.ui2.ThemeAdapter;
import app.coloring.ui2.RewardVideoCallback;
import app.paint.util.AnalyticsUtils;
import app.repository.ArtRepository;
import kotlinx.coroutines.h0_2;

public final class AdCountdownTimer extends CountDownTimer {
    public final AdPopupDialog owner;
    public final TextView textView;

    public AdCountdownTimer(AdPopupDialog owner, long millisInFuture, TextView textView, String scope) {
        // Ticks fire every 1000 ms until millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onFinish() {
        AdPopupDialog owner = this.owner;
        if (owner.ad != null) {
            if (ArtRepository.isRewardedAdReady()) {
                owner.adShown = true;
                // Assumes the dialog's AdCallback is a DialogOptionCallback. Its owner adapter
                // supplies the activity, and its key and value go to the reward callback.
                DialogOptionCallback callback = (DialogOptionCallback) owner.ad;
                ThemeAdapter adapter = callback.owner;
                String name = h0_2.rewardedUnit;
                RewardVideoCallback rewardCallback = new RewardVideoCallback(adapter, callback.key, callback.value);
                ArtRepository.showRewardedAd(adapter.activity, rewardCallback, name);
            } else {
                // No ad became ready in time: report, tell the user and request a new one
                ThemeAdapter adapter = ((DialogOptionCallback) owner.ad).owner;
                // Logs the failure, warns the user and starts a fresh load so a later attempt may
                // find an ad ready.
                AnalyticsUtils.logEvent("pic_video_fail", "ad load failed:".concat(h0_2.rewardedUnit));
                Activity activity = adapter.activity;
                Toast.makeText(activity, R.string.video_not_ready, Toast.LENGTH_LONG).show();
                ArtRepository.loadRewardedAd(0, activity, h0_2.rewardedUnit);
            }

        }

        // Runs whether or not an ad was shown or an ad callback was set, so the popup closes once
        // time is up.
        owner.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AdPopupDialog owner = this.owner;
        int countdown = owner.countdown;
        if (countdown != 0) {
            this.textView.setText(String.valueOf(countdown));
            // Counts down from the dialog's starting value. With the default 5 the view reads 5,
            // 4, 3, 2, 1 on successive ticks, then keeps showing 1 once the count reaches 0.
            owner.countdown--;
        }

        // Show the ad as soon as it is ready, without waiting for the countdown to end
        if (owner.ad != null && ArtRepository.isRewardedAdReady()) {
            // Marked before showing so the dismiss below does not log the popup as closed without
            // an ad.
            owner.adShown = true;
            DialogOptionCallback callback = (DialogOptionCallback) owner.ad;
            ThemeAdapter adapter = callback.owner;
            String name = h0_2.rewardedUnit;
            RewardVideoCallback rewardCallback = new RewardVideoCallback(adapter, callback.key, callback.value);
            ArtRepository.showRewardedAd(adapter.activity, rewardCallback, name);
            // Closing here also cancels this timer through AdPopupDialog.dismiss.
            owner.dismiss();
        }
    }
}
