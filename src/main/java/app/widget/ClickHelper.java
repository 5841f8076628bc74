/*
 * Sets a click listener on a view and does nothing when the view is null.
 */
package app.widget;

import android.view.View;

/**
 * Binds a click action to a view.
 */
public final class ClickHelper {
    public final void bind(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
