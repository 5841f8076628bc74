package app.dialogs;

import app.paint.util.PulseAnimator;

/**
 * A Runnable that starts a pulse animation, with argument 3000, on the dialog's action card.
 * CardDialog posts it two seconds after creation.
 */
public final class CardShowTask implements Runnable {
    public final app.dialogs.CardDialog dialog;

    public CardShowTask(app.dialogs.CardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        PulseAnimator.startPulse(3000, dialog.cardView);
    }
}
