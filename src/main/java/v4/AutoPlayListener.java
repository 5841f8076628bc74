/*
 * A callback with no arguments, fired once a replay of a picture's fills has played to its end.
 */
package v4;

/** Told when the replay of a picture's fills has played to its end. */
public interface AutoPlayListener {
	void onPlayFinished();
}
