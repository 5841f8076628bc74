/*
 * Two outcomes a confirm dialog reports to its caller: confirmed or cancelled.
 */
package app.callback;

/**
 * The answer of a confirm dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
