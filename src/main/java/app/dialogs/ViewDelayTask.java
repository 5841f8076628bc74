package app.dialogs;

import android.view.View;

import app.paint.util.PulseAnimator;

/**
 * A Runnable that starts a pulse animation, with argument 2500, on a given view. PolicyDialog
 * posts it to pulse its accept button after a delay.
 */
public final class ViewDelayTask implements Runnable {
    public final View view;

    public ViewDelayTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        PulseAnimator.startPulse(2500, view);
    }
}
