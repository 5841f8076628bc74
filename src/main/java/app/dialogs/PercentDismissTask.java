package app.dialogs;

/**
 * A Runnable that dismisses the given PercentDialog when run, so the close can be deferred or
 * posted elsewhere.
 */
public final class PercentDismissTask implements Runnable {

    public final app.dialogs.PercentDialog dialog;

    public PercentDismissTask(app.dialogs.PercentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
