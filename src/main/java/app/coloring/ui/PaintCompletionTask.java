/*
 * Finishes a completed painting. It queues handler messages on the play area, sets two FlagStore
 * flags and posts a UINotifyEvent on the default EventBus. Messages 8001 and 8002 bracket 8003
 * only when showLoading is set.
 */
package app.coloring.ui;

import org.greenrobot.eventbus.EventBus;
import app.paint.util.FlagStore;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.item.UINotifyEvent;

public final class PaintCompletionTask implements Runnable {
    public final boolean keepActivity;
    public final PlayArea area;
    public final boolean showLoading;

    public PaintCompletionTask(PlayArea playArea, boolean keepActivity, boolean showLoading) {
        this.area = playArea;
        this.keepActivity = keepActivity;
        this.showLoading = showLoading;
    }

    @Override
    public final void run() {
        PlayArea playArea = this.area;
        playArea.getClass();
        boolean z = this.showLoading;
        try {
            if (z) {
                playArea.handler.sendEmptyMessage(8001);
            }
            playArea.handler.sendEmptyMessage(8003);
            if (z) {
                playArea.handler.sendEmptyMessage(8002);
            }
            FlagStore.getInstance().getClass();
            FlagStore.setFlag(1);
            FlagStore.getInstance().getClass();
            FlagStore.setFlag(3);
            EventBus.getDefault().post(new UINotifyEvent(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity is closed only when neither keepActivity nor showLoading is set, even if
        // the steps above threw. With the values false and true, as PaintListener passes them, the
        // activity stays open.
        if (!this.keepActivity && !z) {
            playArea.finish();
        }
    }
}
