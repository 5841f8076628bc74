/*
 * Looks up the saved picture's gallery entry by file name and opens the system chooser with that
 * content URI as the stream. Any failure along the way, including a missing entry, is turned into
 * a -1002 message carrying the exception text; success sends 1002. The caller sets the public
 * fields before start(). The result reaches the caller only through handler.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.paint.util.GalleryUtils;

import java.io.FileNotFoundException;

/**
 * Shares a picture saved to the gallery through the system share sheet and reports to handler:
 * 1002 once the sheet is open, -1002 with the error text when the saved picture is not found.
 */
public final class DialogListener {
	public Activity activity;
	public String itemId;
	public Handler handler;
	public boolean watermarkEnabled;

	public void start() {
		// One Message is filled on both the success and the failure path, so exactly one result is
		// sent per start().
		Message message = Message.obtain();
		try {
			String path = GalleryUtils.getPaintImagePath(itemId);
			// The gallery holds the picture under the last segment of its path.
			Uri uri = GalleryUtils.findMediaUri(activity, path.substring(path.lastIndexOf("/") + 1), false);
			if (uri == null) {
				// Throwing here sends a missing gallery entry through the same catch as every
				// other failure, with the path as the message text.
				throw new FileNotFoundException(path);
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// The flag lets the receiving app read the content URI through the intent.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(Intent.createChooser(intent, null));
			// Set only after startActivity returns, so 1002 means the chooser was launched, not
			// that anything was shared.
			message.what = 1002;
		} catch (Exception e) {
			message.what = -1002;
			message.obj = e.getMessage();
		}
		// With no handler the result is dropped silently.
		if (handler != null) {
			handler.sendMessage(message);
		}
	}
}
