/*
 * Sets the launcher's adAvailable flag when an ad finishes loading; every other ad callback keeps
 * the behaviour of AdCallbackAdapter.
 */
package app.coloring.ui;

import ads.mediation.AdCallbackAdapter;

import com.telmevia.coloringbook.Launcher;

public final class LauncherAdListener extends AdCallbackAdapter {
    public final Launcher launcher;

    public LauncherAdListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdLoaded(String message) {
        this.launcher.adAvailable = true;
    }
}
