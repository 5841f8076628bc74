/*
 * Shows an interstitial ad from the launcher and then enters the main screen. Both closing and
 * failing lead to enterMain, so the launcher moves on whether or not the ad appears. Other
 * callbacks keep the behaviour of AdCallbackAdapter.
 */
package app.coloring.ui;

import ads.mediation.AdCallbackAdapter;
import app.repository.ArtRepository;

import com.telmevia.coloringbook.Launcher;

public final class InterstitialLoader implements Runnable {
    public final Launcher launcher;

    public InterstitialLoader(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        AdCallbackAdapter adCallbackAdapter = new AdCallbackAdapter() {
            @Override
            public final void onAdClosed(int i, String str) {
                InterstitialLoader.this.launcher.enterMain();
            }

            @Override
            public final void onAdFailed(int i, String str) {
                InterstitialLoader.this.launcher.enterMain();
            }
        };
        ArtRepository.showInterstitial(this.launcher, adCallbackAdapter, "YOUR_ADMOB_AD_UNIT_ID");
    }
}
