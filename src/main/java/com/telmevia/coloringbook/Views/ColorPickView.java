/*
 * Draws one palette swatch and animates its selection. showSelected runs a 200 ms animator from 0
 * to 1 with a ColorPickAnimator as its update listener, and onDraw shrinks the disc and fades in
 * the ring as animationProgress grows.
 */
package com.telmevia.coloringbook.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.dorrofen.ColorPickAnimator;
import app.paint.util.ColorUtils;

/** A palette swatch: a disc of the brush colour that, when selected, shrinks inside a ring of it. */
public class ColorPickView extends View {
	/** The selection animation, 0 (plain disc) to 1 (ring shown). */
	public float animationProgress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int brushColor = Color.GRAY;
	private boolean selected;
	private ValueAnimator animator;

	public ColorPickView(Context context) {
		this(context, null);
	}

	public ColorPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrushColor(int color) {
		brushColor = color;
		invalidate();
	}

	public void showSelected() {
		// A second call while selected does nothing, so the animation does not restart.
		if (selected) {
			return;
		}
		selected = true;
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(200);
		animator.addUpdateListener(new ColorPickAnimator(this));
		animator.start();
	}

	public void hideSelected() {
		// Deselecting jumps straight back to the plain disc and stops any running animation.
		selected = false;
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		animationProgress = 0;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Example, an 80 × 80 px view: radius 40 and ring 5. At progress 1 the disc shrinks by 15
		// to 25, and the ring, stroked at radius 37.5, covers 35 to 40, leaving a 10 px gap.
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
		float ring = radius / 8;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(brushColor);
		canvas.drawCircle(cx, cy, radius - 3 * ring * animationProgress, paint);
		if (animationProgress > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(ring);
			// A light swatch gets a grey ring, so the ring shows on the white palette.
			paint.setColor(ColorUtils.luminance(brushColor) > 230 ? Color.LTGRAY : brushColor);
			// The ring fades in with the animation, whichever ring colour was chosen above.
			paint.setAlpha((int) (255 * animationProgress));
			canvas.drawCircle(cx, cy, radius - ring / 2, paint);
		}
	}
}
