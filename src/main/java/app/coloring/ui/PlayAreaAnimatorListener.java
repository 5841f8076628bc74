/*
 * Tells the play area through onAnimationFinished when an animation it listens to has ended; the
 * start callback only runs the adapter's default.
 */
package app.coloring.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telmevia.coloringbook.PlayArea;

public final class PlayAreaAnimatorListener extends AnimatorListenerAdapter {
    public final PlayArea area;

    public PlayAreaAnimatorListener(PlayArea playArea) {
        this.area = playArea;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.area.onAnimationFinished();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
