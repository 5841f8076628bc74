package app.dialogs;

/**
 * A Runnable that dismisses the given ButtonDialog when run, so the close can be deferred or
 * posted elsewhere.
 */
public final class ButtonDismissTask implements Runnable {

    public final app.dialogs.ButtonDialog dialog;

    public ButtonDismissTask(app.dialogs.ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
