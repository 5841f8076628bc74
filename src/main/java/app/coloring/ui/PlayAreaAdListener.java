/*
 * Logs ad_interstitial_enter when an interstitial closes, then lets the play area continue; other
 * ad callbacks keep the behaviour of AdCallbackAdapter.
 */
package app.coloring.ui;

import ads.mediation.AdCallbackAdapter;

import app.paint.util.AnalyticsUtils;

import com.telmevia.coloringbook.PlayArea;

public final class PlayAreaAdListener extends AdCallbackAdapter {
    public final PlayArea area;

    public PlayAreaAdListener(PlayArea playArea) {
        this.area = playArea;
    }

    @Override
    public final void onAdClosed(int i, String str) {
        AnalyticsUtils.logEvent("ad_interstitial_enter");
        this.area.continueAfterAd();
    }
}
