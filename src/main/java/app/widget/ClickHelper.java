package app.widget;

import android.view.View;

/**
 * Binds a dialog button to its action.
 */
public final class ClickHelper {

	public void bind(View view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}
}
