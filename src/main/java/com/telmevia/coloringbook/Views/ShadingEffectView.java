/*
 * Draws a disc filled with a two-colour checkerboard, with a dark ring around it while
 * isShowSelected is set. Every setter stores its value and calls invalidate, so onDraw reads all
 * the state again on the next frame.
 */
package com.telmevia.coloringbook.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round preview of a theme's mosaic: squares of unitWidth in its two colours, with a ring when it
 * is the selected theme.
 */
public class ShadingEffectView extends View {
	public boolean isShowSelected;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();
	private int radius;
	private int unitWidth;
	private int firstColor = Color.LTGRAY;
	private int secondColor = Color.WHITE;

	public ShadingEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default square size is 4 dp in pixels.
		unitWidth = Math.round(4 * getResources().getDisplayMetrics().density);
	}

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	public void setUnitWidth(int unitWidth) {
		// Clamped to at least 1 because a width of 0 would never end the drawing loops.
		this.unitWidth = Math.max(1, unitWidth);
		invalidate();
	}

	public void setColors(int first, int second) {
		firstColor = first;
		secondColor = second;
		invalidate();
	}

	public int[] getColor() {
		return new int[] {firstColor, secondColor};
	}

	public void setIsShowSelected(boolean selected) {
		isShowSelected = selected;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// A radius of 0 or less falls back to half the smaller side, so a 100x80 px view gives r =
		// 40.
		float r = radius > 0 ? radius : Math.min(cx, cy);
		float ring = isShowSelected ? Math.max(2, r / 10) : 0;
		canvas.save();
		clip.reset();
		// The disc shrinks by two ring widths so a gap one ring wide is left: with r = 40 and ring
		// = 4, the disc ends at 32 and the ring covers 36 to 40.
		clip.addCircle(cx, cy, r - 2 * ring, Path.Direction.CW);
		canvas.clipPath(clip);
		paint.setStyle(Paint.Style.FILL);
		// The squares cover the whole view, and the clip trims them to the disc.
		for (int x = 0; x * unitWidth < getWidth(); x++) {
			for (int y = 0; y * unitWidth < getHeight(); y++) {
				// Alternating by the parity of x + y gives the checkerboard pattern.
				paint.setColor((x + y) % 2 == 0 ? firstColor : secondColor);
				canvas.drawRect(x * unitWidth, y * unitWidth, (x + 1) * unitWidth, (y + 1) * unitWidth, paint);
			}
		}
		// Restoring here lifts the clip, so the ring can be drawn outside the disc.
		canvas.restore();
		if (isShowSelected) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(ring);
			paint.setColor(Color.DKGRAY);
			canvas.drawCircle(cx, cy, r - ring / 2, paint);
		}
	}
}
