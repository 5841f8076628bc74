/*
 * Carries the saved fills and palette order of one picture into the paint view once its load
 * finishes. The result code picks between loading again, using the default colours, or applying
 * the saved ones.
 */
package callback;

import app.loading.LoadListener;

import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Views.OilPaintImageView;

/**
 * Load listener of Completed's paint view: a failed read loads again, a loaded picture gets its
 * saved fills and colours and its replay starts.
 */
public final class ArtLoadCallback implements LoadListener {
	public final Completed completed;
	public final String filledIds;
	public final String sortColor;
	public final int type;

	public ArtLoadCallback(Completed completed, String filledIds, String sortColor, int type) {
		this.completed = completed;
		this.filledIds = filledIds;
		this.sortColor = sortColor;
		this.type = type;
	}

	@Override
	public final void onLoadComplete(int code) {
		OilPaintImageView view = completed.paintView;
		// The screen may be gone (onDestroy clears paintView) before the picture is read.
		if (view == null) {
			return;
		}
		// -1 is a failed read: Completed starts the load again, and nothing else is set up on this
		// view.
		if (code == -1) {
			completed.loadArtwork();
			return;
		}
		// As DorroFenDialog's replay: saved colours only when both the fills and colours are known.
		if ("".equals(filledIds) || "".equals(sortColor)) {
			view.useDefaultColors();
		} else {
			view.setFilledIds(filledIds);
			view.setAllSortColors(sortColor);
		}
		// The export task may be absent; when present, it is started only after the colours are in
		// place.
		if (view.exportTask != null) {
			view.exportTask.setRunning(true);
		}
	}
}
