/*
 * Puts a click listener and a touch listener on the same view. The touch listener only scales the
 * view and never consumes the event, so the click still fires.
 */
package app.widget;

import android.view.View;

/**
 * Binds a click action to a view that shrinks a little while it is pressed.
 */
public final class ClickAnimator {
    public final void attach(final View view, final View.OnClickListener listener) {
        view.setOnClickListener(listener);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // ACTION_DOWN shrinks the view to 95 %; every other action, moves included, brings
                // it back to full size.
                float scale = event.getAction() == android.view.MotionEvent.ACTION_DOWN ? 0.95f : 1.0f;
                v.setScaleX(scale);
                v.setScaleY(scale);
                return false;
            }
        });
    }
}
