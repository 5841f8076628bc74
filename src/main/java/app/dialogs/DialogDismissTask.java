package app.dialogs;

/**
 * A Runnable that dismisses the given MessageDialog when run, so the close can be deferred or
 * posted elsewhere.
 */
public final class DialogDismissTask implements Runnable {
    public final app.dialogs.MessageDialog dialog;

    public DialogDismissTask(app.dialogs.MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
