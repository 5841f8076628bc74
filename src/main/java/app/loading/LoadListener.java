package app.loading;

/** Told when a picture has been loaded into its paint view: -1 retry, -2 give up, any other code loaded. */
public interface LoadListener {
	void onLoadComplete(int code);
}
