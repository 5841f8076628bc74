/*
 * Copies each frame's value from a float-valued ValueAnimator into a ColorPickView's
 * animationProgress and invalidates the view so it redraws; an animator producing non-Float values
 * would fail the cast.
 */
package app.dorrofen;

import android.animation.ValueAnimator;

import com.telmevia.coloringbook.Views.ColorPickView;

public final class ColorPickAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPickView colorPickView;

    public ColorPickAnimator(ColorPickView colorPickView) {
        this.colorPickView = colorPickView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        ColorPickView view = this.colorPickView;
        view.animationProgress = value;
        view.invalidate();
    }
}
