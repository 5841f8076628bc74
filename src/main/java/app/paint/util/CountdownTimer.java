/*
 * Abstract timer that calls onTick roughly every 50 ms through its Handler until finishTime, an
 * elapsedRealtime value, has passed. It then sends message 19 to the launcher handler of its
 * ProgressTimer subclass. Ticking starts only once a message reaches handler. The cancelled flag,
 * read under the timer's lock, ends the chain of delayed messages.
 */
package app.paint.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.telmevia.coloringbook.Launcher.ProgressTimer;

/* 游戏计时器 */
public abstract class CountdownTimer {
    /** 结束时刻（elapsedRealtime） */
    public long finishTime;
    public boolean cancelled = false;
    public final long millisInFuture;
    /** 每次回调的间隔 */
    public final long tickInterval;

    public abstract void onTick(long millis);

    @SuppressLint("HandlerLeak")
    public final TickHandler handler;

    public static final class TickHandler extends Handler {
        public final CountdownTimer timer;

        public TickHandler(CountdownTimer timer) {
            this.timer = timer;
        }

        @Override
        public final void handleMessage(Message msg) {
            synchronized (timer) {
                if (timer.cancelled) {
                    return;
                }
                final long timeMillis = timer.finishTime - SystemClock.elapsedRealtime();

                if (timeMillis <= 0) {
                    ((ProgressTimer) timer).launcher.handler.sendEmptyMessage(19);
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(timeMillis);

                    // 修正误差
                    long delay = lastTickStart + timer.tickInterval - SystemClock.elapsedRealtime();

                    // Keeps ticks on the 50 ms grid: if onTick took 120 ms, delay starts at -70
                    // and becomes 30.
                    while (delay < 0) {
                        delay += timer.tickInterval;
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }

    public CountdownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        this.tickInterval = 50;
        // Handler's no-argument constructor binds to the calling thread's Looper, so the timer
        // must be built on a Looper thread such as the main thread.
        this.handler = new TickHandler(this);
    }
}
