/*
 * Full-screen reward dialog over a PlayArea that offers a rewarded ad or a skip. onCreate reads
 * cancelable and showHint, so both must be set before the first show. The skip and the ad buttons
 * end in onRewardResult, which dismisses and tells the listener's play area 6 after a watched ad,
 * 3 after a skip, and nothing when an ad fails; a background tap dismisses and reports 3 directly.
 * RewardDismissCallback and RewardWatchCallback carry the ad outcomes back into onRewardResult.
 */
package app.dialogs;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.telmevia.coloringbook.GameApp;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;

import ads.mediation.AdLoadManager;
import android.coloring.tm.monetize.yandex.YandexAdManager;
import app.paint.util.AnalyticsUtils;
import app.coloring.ui.PaintListener;
import app.paint.util.PulseAnimator;
import app.repository.ArtRepository;
import kotlinx.coroutines.h0_2;

public final class RewardDialog extends Dialog {
    @Nullable
    public PaintListener listener;

    public final Activity activity;
    /**
     * Mirrors setCancelable because onCreate uses it to decide whether the background tap listener
     * is installed.
     */
    public boolean cancelable = true;
    public boolean showHint = false;

    public RewardDialog(@NonNull final PlayArea activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    public void setCancelable(final boolean cancelable) {
        super.setCancelable(cancelable);

        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_reward);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final TextView textViewHint = findViewById(R.id.hint);

        if (showHint) {
            textViewHint.setVisibility(View.VISIBLE);
        } else {
            textViewHint.setVisibility(View.GONE);
        }

        // A click on the dimmed background dismisses the dialog when it is cancelable
        final View background = findViewById(R.id.background);
        //noinspection MagicNumber
        background.getBackground().setAlpha(80);

        if (cancelable) {
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                    if (listener != null) {
                        listener.area.handleDialogResult(3);
                    }
                }
            });
        }

        // Skipping the reward may show an interstitial first
        final TextView noReward = findViewById(R.id.no_reward);
        noReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                boolean hasInterstitialWaterfall = false;
                // Test mode checks the Yandex interstitial queue, otherwise the mediation
                // manager's queue; a non-empty queue counts as an interstitial being available.
                if (GameApp.isTestMode) {
                    hasInterstitialWaterfall = !YandexAdManager.interstitialQueue.isEmpty();
                } else {
                    hasInterstitialWaterfall = !AdLoadManager.getInstance().interstitialQueue.isEmpty();
                }

                // With no queued interstitial, or when h0_2.o0 returns true for the activity, the
                // skip completes at once with code 1, giving result 3; otherwise the interstitial
                // is shown and its close does the same through RewardDismissCallback.
                if (!hasInterstitialWaterfall || h0_2.o0(activity)) {
                    onRewardResult(1, false);
                } else {
                    ArtRepository.showInterstitial(activity, new RewardDismissCallback(RewardDialog.this), h0_2.interstitialExitUnit);
                }
            }
        });

        final TextView progressText = findViewById(R.id.progress);
        progressText.setText(R.string.reward_progress);

        // Once the spark animation ends, play the splatter animation and pulse the action button
        final View actionCard = findViewById(R.id.action_button);

        final LottieAnimationView sparkAnimationDialog = findViewById(R.id.spark_complete_view);

        // Only the end event matters: it chains the splatter animation and starts the 2500 ms
        // pulse on the action button.
        sparkAnimationDialog.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                final LottieAnimationView sparkAnimationDialog = findViewById(R.id.paint_splatter);
                sparkAnimationDialog.playAnimation();

                PulseAnimator.startPulse(2500, actionCard);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });

        sparkAnimationDialog.playAnimation();

        // Tapping the action button shows a rewarded ad, or loads one if none is ready
        actionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsUtils.logEvent("progress_reward_watch");

                // When no rewarded ad is ready, the tap only shows a toast and requests a load,
                // and the dialog stays open for another tap.
                if (!ArtRepository.isRewardedAdReady()) {
                    Toast.makeText(activity, R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                    ArtRepository.loadRewardedAd(0, activity, h0_2.progressRewardUnit);
                } else {
                    // RewardWatchCallback turns close code 1 into a completed reward and any other
                    // code into -1.
                    ArtRepository.showRewardedAd(activity, new RewardWatchCallback(RewardDialog.this), h0_2.progressRewardUnit);
                }
            }
        });
    }

    /**
     * Example: (1, true) reports 6, (1, false) reports 3, and (-1, false) only dismisses; dismiss
     * always happens first, even without a listener.
     */
    public void onRewardResult(int code, boolean done) {
        dismiss();

        if (listener != null) {
            // -1 means the ad failed, so the play area is not told anything
            if (code != -1) {
                listener.area.handleDialogResult(done ? 6 : 3);
            }
        }
    }
}
