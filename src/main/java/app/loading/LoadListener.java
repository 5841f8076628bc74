/*
 * A single callback that carries the paint view's load result as an integer code.
 */
package app.loading;

/**
 * Told when the paint view has loaded a picture: -1 asks for another try, -2 means the picture
 * can't be shown, any other code is success.
 */
public interface LoadListener {
    void onLoadComplete(int code);
}
