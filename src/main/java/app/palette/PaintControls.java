/*
 * Holds the callback the paint screen uses to reset a painting.
 */
package app.palette;

/** The paint screen's controls. */
public final class PaintControls {
	/** Told when the painting is to be reset. */
	public interface Callback {
		void onPaintingReset();
	}
}
