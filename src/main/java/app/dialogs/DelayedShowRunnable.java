/*
 * Pulses the promo dialog's action card for 2000 ms when run; PromoDialog posts it one second
 * after creation.
 */
package app.dialogs;

import app.paint.util.PulseAnimator;

public final class DelayedShowRunnable implements Runnable {
    public final PromoDialog dialog;

    public DelayedShowRunnable(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PulseAnimator.startPulse(2000, dialog.actionCard);
    }
}
