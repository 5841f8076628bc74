/*
 * Loads the artwork of a Completed screen when run, printing any exception so it does not escape
 * the running thread.
 */
package app.coloring.ui;

import com.telmevia.coloringbook.Completed;

public final class CompletedRunnable implements Runnable {
    public final Completed completed;

    public CompletedRunnable(Completed completed) {
        this.completed = completed;
    }

    @Override
    public final void run() {
        try {
            Completed completed = this.completed;
            completed.loadArtwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
