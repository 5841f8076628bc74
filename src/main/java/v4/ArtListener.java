/*
 * A callback with no arguments that a My Arts list implements so it can reload after one of its
 * artworks changes.
 */
package v4;

/**
 * Told when an artwork of a My Arts list changed (deleted in DorroFenDialog), so the list reloads.
 */
public interface ArtListener {
	void onRefresh();
}
