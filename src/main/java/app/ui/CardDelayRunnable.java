/*
 * When run, starts a 3000 ms pulse on the card it was given; ThemeDialog posts it with a delay for
 * its action button.
 */
package app.ui;

import androidx.cardview.widget.CardView;

import app.paint.util.PulseAnimator;

public final class CardDelayRunnable implements Runnable {
    public final CardView cardView;
    public CardDelayRunnable(CardView c) { cardView = c; }
    @Override
    public final void run() {
        PulseAnimator.startPulse(3000, cardView);
    }
}
