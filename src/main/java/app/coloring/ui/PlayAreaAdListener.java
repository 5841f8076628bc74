package app.coloring.ui;

import ads.mediation.AdCallbackAdapter;

import app.paint.util.AnalyticsUtils;

import com.telmevia.coloringbook.PlayArea;

public final class PlayAreaAdListener extends AdCallbackAdapter {
    public final PlayArea area;

    public PlayAreaAdListener(PlayArea playArea) {
        this.area = playArea;
    }

    @Override // ads.mediation.AdCallbackAdapter
    public final void onAdClosed(int i, String str) {
        AnalyticsUtils.logEvent("ad_interstitial_enter");
        int i2 = PlayArea.DEFAULT_VALUE;
        this.area.continueAfterAd();
    }
}
