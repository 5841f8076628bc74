/*
 * Relays loading events to the play area's handler as messages: 5001 with a whole percent for
 * progress, 5002 on completion and 5003 on error. Start and pause are ignored, and nothing is sent
 * while the handler is null.
 */
package com.telmevia.coloringbook;

import android.os.Handler;
import android.os.Message;

import loader.LoadCallback;

public final class PlayAreaCallback extends LoadCallback {
    public final PlayArea playArea;
    public PlayAreaCallback(PlayArea playArea) {
        this.playArea = playArea;
    }
    @Override
    public final void onError() {
        Handler handler = playArea.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(5003);
    }
    @Override
    public final void onComplete() {
        Handler handler = playArea.handler;
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(5002);
    }
    @Override
    public final void onStart() {
    }
    @Override
    public final void onPause() {
    }
    @Override
    public final void onProgress(int childCount, int x) {
        // For example, 3 of 200 gives 1.5 and is sent as 1, while 1 of 200 gives 0.5 and is
        // dropped. With x of 0 the division gives NaN or infinity instead of throwing.
        double percent = childCount * 1.0 / x * 100.0;
        if (percent < 1.0) return;
        Handler handler = playArea.handler;
        if (handler == null) return;
        Message message = Message.obtain();
        message.what = 5001;
        message.arg1 = (int) percent;
        playArea.handler.sendMessage(message);
    }
}
