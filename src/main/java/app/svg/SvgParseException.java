/*
 * Checked exception from ColorPalette.parse, carrying only a message.
 */
package app.svg;

/** A picture's SVG could not be read into regions. */
public final class SvgParseException extends Exception {
	public SvgParseException(String message) {
		super(message);
	}
}
