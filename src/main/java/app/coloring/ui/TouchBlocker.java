/*
 * Returns true for every touch, so the event counts as handled and the view's own onTouchEvent is
 * not called.
 */
package app.coloring.ui;

import android.view.MotionEvent;
import android.view.View;

import com.telmevia.coloringbook.PlayArea;

public final class TouchBlocker implements android.view.View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = PlayArea.DEFAULT_VALUE;
        return true;
    }
}
