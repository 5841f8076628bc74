/*
 * Stores a ThemeAdapter and a key and value string as an AdPopupDialog.AdCallback; the shown code
 * only keeps these three fields.
 */
package app.coloring.ui2;

import app.dialogs.AdPopupDialog;

public final class DialogOptionCallback implements AdPopupDialog.AdCallback {
    public final ThemeAdapter owner;
    public final String key;
    public final String value;

    public DialogOptionCallback(ThemeAdapter owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
