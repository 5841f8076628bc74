/*
 * Handles the outcome of a rewarded video played before an item is opened from a ThemeAdapter. A
 * close with status 1 appends the item id to the "sp:watch:video" preference, logs the reward,
 * sets flag 1 in FlagStore and opens the item; any other status logs a cancel event. Impressions
 * are logged, and a failure shows a video error through ArtRepository.
 */
package app.coloring.ui2;

import android.app.Activity;

import ads.mediation.AdCallbackAdapter;

import app.repository.ArtRepository;
import text.TextUtil;
import app.paint.util.AnalyticsUtils;
import app.paint.util.FlagStore;
import app.paint.util.PrefsUtil;

import kotlinx.coroutines.h0_2;

public final class RewardVideoCallback extends AdCallbackAdapter {
    public final ThemeAdapter owner;
    public final String itemId;
    public final String tagName;

    public RewardVideoCallback(ThemeAdapter owner, String itemId, String tagName) {
        this.owner = owner;
        this.itemId = itemId;
        this.tagName = tagName;
    }

    @Override
    public final void onAdClosed(int status, String message) {
        if (status == 1) {
            Activity parent = owner.activity;
            String watched = PrefsUtil.getString2(parent, "sp:watch:video");
            if (watched == null) {
                watched = "";
            }
            // Ids are kept as one string, each preceded by "|", so a missing preference starts
            // from an empty string.
            PrefsUtil.putString(parent, "sp:watch:video", TextUtil.of(watched, "|").append(itemId).toString());
            AnalyticsUtils.logEvent("enter_by_reward");
            FlagStore.getInstance().getClass();
            FlagStore.setFlag(1);
            // The true flag is passed to openItem only on this rewarded path.
            owner.openItem(itemId, tagName, true);
            return;
        }
        AnalyticsUtils.logEvent("pic_video_cancel", h0_2.rewardedUnit);
    }

    @Override
    public final void onAdShown(String message) {
        AnalyticsUtils.logEvent("pic_video_impression", h0_2.rewardedUnit);
    }

    @Override
    public final void onAdFailed(int errorCode, String error) {
        ArtRepository.showVideoError(owner.activity, h0_2.rewardedUnit);
    }

    public final void onVideoClicked(String str) {
    }
}
