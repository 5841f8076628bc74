package app.callback;

/**
 * The answer of a confirm dialog (MessageDialog, ButtonDialog, PercentDialog).
 */
public interface ConfirmCallback {
	void onConfirm();

	void onCancel();
}
