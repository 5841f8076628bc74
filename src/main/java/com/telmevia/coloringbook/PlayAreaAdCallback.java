/*
 * When an interstitial closes, logs the exit event and sends the play area's handler a message
 * with what 8006 and arg1 1101, which moves the reaction onto that handler.
 */
package com.telmevia.coloringbook;

import android.os.Message;

import ads.mediation.AdCallbackAdapter;

import app.paint.util.AnalyticsUtils;

public final class PlayAreaAdCallback extends AdCallbackAdapter {
    public final PlayArea playArea;

    public PlayAreaAdCallback(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onAdClosed(int status, String unitId) {
        AnalyticsUtils.logEvent("ad_interstitial_exit");
        Message message = Message.obtain();
        message.arg1 = 1101;
        message.what = 8006;
        this.playArea.handler.sendMessage(message);
    }
}
