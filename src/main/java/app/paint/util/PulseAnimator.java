/*
 * Makes a view pulse by scaling it up 10% and back in repeating bursts; start also sets the view's
 * click listener.
 */
package app.paint.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class PulseAnimator {
    /** Makes view a pulsing button that runs listener when clicked. */
    public void start(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        startPulse(2000, view);
    }

    public static void startPulse(int duration, View view) {
        AnimatorSet set = new AnimatorSet();
        // Eleven keyframes share the duration, so at 2000 ms each step spans 200 ms before easing.
        // The pattern is one beat, a 200 ms hold, two beats and a 600 ms rest.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f, 1.0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.1f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f, 1.0f});
        // -1 is ValueAnimator.INFINITE, so the pulse repeats until the animators are cancelled.
        scaleXAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatCount(-1);
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(scaleXAnimator).with(scaleYAnimator);
        set.start();
    }
}
