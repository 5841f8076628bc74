/*
 * Shows a dialog asking whether to share a picture that is already in the gallery. The share
 * button hands the current fields to a new DialogListener, which opens the share sheet and reports
 * to the same handler. The caller must set activity, itemId, handler and hasWatermark before
 * calling show.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.telmevia.coloringbook.R;

import share.DialogListener;

/**
 * Shown by Completed after a save made for sharing: the picture is in the gallery, share it? It
 * posts 1004 to the handler once shown; sharing reports 1002 or -1002 there.
 */
public final class SaveTipPopup {
	public Activity activity;
	public String itemId;
	public Handler handler;
	public boolean hasWatermark;

	/**
	 * handler is used without a null check at the end, so it must be set before show() is called.
	 */
	public void show() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.save_tip)
				.setPositiveButton(R.string.txt_share, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A new DialogListener is built per tap from the fields as they are at tap
						// time, so changes made after show() but before the tap are what get used.
						DialogListener listener = new DialogListener();
						listener.activity = activity;
						listener.itemId = itemId;
						listener.handler = handler;
						listener.watermarkEnabled = hasWatermark;
						listener.start();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
		// Sent as soon as the dialog is on screen, without waiting for the user's choice, so 1004
		// always comes before any 1002 or -1002 from sharing.
		handler.sendEmptyMessage(1004);
	}
}
