/*
 * Shows a picture held in the inherited palette and lets the player fill it region by region. A
 * tap is mapped back to picture units through the inverse of the fit matrix; fillAt then fills the
 * topmost region under it through the inherited fill and updateEntries before telling
 * progressListener. onDraw recomputes the same matrix and draws either the normal state with
 * numbers or, while a PaintAnimator thread runs, that thread's copied fills up to its counter;
 * taps are ignored during a replay. release ends the replay and drops all picture state.
 */
package com.telmevia.coloringbook.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.paint.util.PrefsUtil;
import app.svg.ArtExporter;
import app.svg.ColorPalette;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v4.AutoPlayListener;

/**
 * The paint-by-number view: the picture's regions with the unfilled ones blank and numbered (those of
 * the selected colour in the theme's mosaic), the filled ones in colour. A tap fills the region under
 * the finger when it has the selected colour.
 */
public class OilPaintImageView extends ArtExporter {
	/**
	 * Non-null only while a replay runs; a finishing thread clears it only if it is still the
	 * current one.
	 */
	public PaintAnimator paintThread;
	public ProgressListener progressListener;
	public AutoPlayListener autoPlayListener;
	/**
	 * matrix maps the palette's viewBox onto the view, and inverse maps view points back.
	 * updateMatrix rebuilds both before every draw and tap, so a resize is followed.
	 */
	private final Matrix matrix = new Matrix();
	private final Matrix inverse = new Matrix();
	private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mosaicPaint = new Paint();
	/**
	 * Label points per region, computed on first draw and reused; release clears them.
	 */
	private final HashMap<ColorPalette.Region, float[]> labels = new HashMap<>();
	private float downX, downY;

	/** Told of each fill: the painted region count, the region's colour and whether that colour is now all filled. */
	public interface ProgressListener {
		void onPaintProgress(int paintedCount, String hex, boolean colorFinished);
	}

	public OilPaintImageView(Context context) {
		this(context, null);
	}

	public OilPaintImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		numberPaint.setColor(Color.GRAY);
		numberPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setPaintColor(String hex) {
		// null is stored as empty, so getPickColor never hands null to the saved record;
		// invalidate redraws the mosaic for the new colour.
		paintColor = hex == null ? "" : hex;
		invalidate();
	}

	public String getPickColor() {
		return paintColor;
	}

	public int getAllPathCount() {
		return palette == null ? 0 : palette.regions.size();
	}

	public int getPaintedPathCount() {
		return filledRegions.size();
	}

	/** The filled share of the regions, 0 to 100. */
	public int getColorPercent() {
		int all = getAllPathCount();
		// An integer percent, rounded down: 7 of 40 regions gives 17. No regions gives 0 instead
		// of dividing by zero.
		return all == 0 ? 0 : getPaintedPathCount() * 100 / all;
	}

	/** The palette colours with a region still unfilled. */
	public int getColorsNotPaint() {
		int count = 0;
		for (ColorPalette.ColorEntry entry : palette.entries) {
			if (!entry.finished) {
				count++;
			}
		}
		return count;
	}

	/** The palette's colours in their current order, comma-separated. */
	public String getAllSortColor() {
		StringBuilder colors = new StringBuilder();
		for (ColorPalette.ColorEntry entry : palette.entries) {
			// No separator goes before the first colour, so three colours give "A,B,C" with no
			// trailing comma.
			colors.append(colors.length() == 0 ? "" : ",").append(entry.hex);
		}
		return colors.toString();
	}

	/** Puts the palette in the saved order of getAllSortColor; colours it does not name keep their order after them. */
	public void setAllSortColors(String colors) {
		if (colors == null || palette == null) {
			return;
		}
		ArrayList<ColorPalette.ColorEntry> sorted = new ArrayList<>();
		// Each saved name takes its matching entry once, ignoring case and surrounding spaces.
		// Example: entries A, B, C, D with "c, A,X" give C, A; X matches nothing; B and D follow.
		// An empty string matches nothing and keeps the order.
		for (String hex : colors.split(",")) {
			for (ColorPalette.ColorEntry entry : palette.entries) {
				if (entry.hex.equalsIgnoreCase(hex.trim()) && !sorted.contains(entry)) {
					sorted.add(entry);
				}
			}
		}
		for (ColorPalette.ColorEntry entry : palette.entries) {
			if (!sorted.contains(entry)) {
				sorted.add(entry);
			}
		}
		// The list is refilled in place, so anything holding it sees the new order.
		palette.entries.clear();
		palette.entries.addAll(sorted);
	}

	public void setPaintProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	public void setAutoPlayListener(AutoPlayListener listener) {
		autoPlayListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap is a down and an up no further apart than the touch slop on either axis; any
		// larger movement is ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				performClick();
				fillAt(event.getX(), event.getY());
			}
		}
		// Returning true keeps the view receiving the rest of the gesture after the down.
		return true;
	}

	/** Fills the topmost region under the view point when it is unfilled and has the selected colour. */
	private void fillAt(float x, float y) {
		// With no picture, or a replay under way, taps do nothing.
		if (palette == null || paintThread != null) {
			return;
		}
		updateMatrix();
		float[] point = {x, y};
		inverse.mapPoints(point);
		// Searches from the last region, the one drawn on top, and stops at the first hit even
		// when that region cannot be filled, so a tap never reaches a region beneath.
		for (int i = palette.regions.size() - 1; i >= 0; i--) {
			ColorPalette.Region region = palette.regions.get(i);
			if (region.contains(point[0], point[1])) {
				// Only an unfilled region of the selected colour is filled; the listener gets the
				// new count and whether that colour is now done.
				if (!filledRegions.contains(region) && region.hex.equalsIgnoreCase(paintColor)) {
					fill(region);
					updateEntries();
					invalidate();
					if (progressListener != null) {
						progressListener.onPaintProgress(filledRegions.size(), region.hex, isFinished(region.hex));
					}
				}
				return;
			}
		}
	}

	private boolean isFinished(String hex) {
		for (ColorPalette.ColorEntry entry : palette.entries) {
			// Matches with exact case, unlike the tap test; a colour with no entry counts as
			// unfinished.
			if (entry.hex.equals(hex)) {
				return entry.finished;
			}
		}
		return false;
	}

	private void updateMatrix() {
		// CENTER keeps the aspect ratio: a 100 × 50 viewBox in a 400 × 400 view scales by 4 and
		// sits 100 px from the top.
		matrix.setRectToRect(palette.viewBox, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.invert(inverse);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (palette == null) {
			super.onDraw(canvas);
			return;
		}
		updateMatrix();
		canvas.save();
		canvas.concat(matrix);
		PaintAnimator animator = paintThread;
		// During a replay, the animator's snapshot is drawn up to its shown count, without
		// numbers.
		if (animator != null) {
			drawArt(canvas, palette, animator.paths, animator.colors, animator.shown, fillPaint);
		} else {
			drawArt(canvas, palette, paintPaths, paintColors, -1, fillPaint);
			drawNumbers(canvas);
		}
		canvas.restore();
	}

	/** Paints the unfilled regions of the selected colour in the mosaic of the theme colours. */
	@Override
	public Paint blankPaint(ColorPalette.Region region, Paint fill) {
		if (!region.hex.equalsIgnoreCase(paintColor)) {
			return fill;
		}
		// The checkerboard tile is built once: the first theme colour fills it, and the second
		// fills the top-left and bottom-right cells. cell is 4 dp and at least 2 px; at density
		// 2.625 it is 11 px, giving a 22 px tile.
		if (mosaicPaint.getShader() == null) {
			int cell = Math.max(2, Math.round(4 * getResources().getDisplayMetrics().density));
			Bitmap tile = Bitmap.createBitmap(2 * cell, 2 * cell, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tile);
			canvas.drawColor(Color.parseColor(PrefsUtil.getStringOrDefault(getContext(), "p_first_color", "#d8d8d8")));
			Paint second = new Paint();
			second.setColor(Color.parseColor(PrefsUtil.getStringOrDefault(getContext(), "p_second_color", "#f4f4f4")));
			canvas.drawRect(0, 0, cell, cell, second);
			canvas.drawRect(cell, cell, 2 * cell, 2 * cell, second);
			mosaicPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		}
		// The canvas already carries matrix, so the inverse cancels it and the squares keep their
		// screen size at any zoom.
		mosaicPaint.getShader().setLocalMatrix(inverse);
		return mosaicPaint;
	}

	private void drawNumbers(Canvas canvas) {
		HashMap<String, Integer> numbers = new HashMap<>();
		for (ColorPalette.ColorEntry entry : palette.entries) {
			numbers.put(entry.hex, entry.number);
		}
		// Numbers smaller than 6 screen pixels are skipped. mapRadius(1) gives the scale, so at
		// scale 4 the floor is 1.5 picture units.
		float minSize = 6 / Math.max(0.001f, matrix.mapRadius(1));
		for (ColorPalette.Region region : palette.regions) {
			if (filledRegions.contains(region)) {
				continue;
			}
			float[] label = labels.get(region);
			if (label == null) {
				label = labelPoint(region);
				labels.put(region, label);
			}
			// Text is 45 % of the region's shorter side: a 10 × 4 region gets 1.8, drawn at scale
			// 4 as 7.2 px. The baseline sits a third of the size below the label point, so the
			// digits look centred on it.
			float size = Math.min(region.bounds.width(), region.bounds.height()) * 0.45f;
			if (size >= minSize) {
				numberPaint.setTextSize(size);
				canvas.drawText(String.valueOf(numbers.get(region.hex)), label[0], label[1] + size / 3, numberPaint);
			}
		}
	}

	/** A point inside the region near the centre of its bounds. */
	private static float[] labelPoint(ColorPalette.Region region) {
		RectF b = region.bounds;
		float[] best = {b.centerX(), b.centerY()};
		float bestDistance = Float.MAX_VALUE;
		// Tries the 7 × 7 grid of interior eighths and keeps the contained point nearest the
		// centre by x plus y distance; a region containing none of them keeps the centre of its
		// bounds.
		for (int i = 1; i < 8; i++) {
			for (int j = 1; j < 8; j++) {
				float x = b.left + b.width() * i / 8, y = b.top + b.height() * j / 8;
				float distance = Math.abs(x - b.centerX()) + Math.abs(y - b.centerY());
				if (distance < bestDistance && region.contains(x, y)) {
					bestDistance = distance;
					best = new float[] {x, y};
				}
			}
		}
		return best;
	}

	@Override
	public void play(boolean playing) {
		PaintAnimator animator = paintThread;
		// The field is cleared before interrupting, so the old thread's final post finds it is no
		// longer current and does nothing.
		paintThread = null;
		if (animator != null) {
			animator.interrupt();
		}
		if (playing) {
			paintThread = new PaintAnimator(paintPaths, paintColors);
			paintThread.start();
		}
		// postInvalidate works from any thread.
		postInvalidate();
	}

	/** Ends the replay and lets go of the picture. */
	public void release() {
		// The replay is stopped first, so its thread no longer asks for redraws of the released
		// view.
		play(false);
		palette = null;
		labels.clear();
		filledRegions.clear();
		paintPaths = new ArrayList<>();
		paintColors = new ArrayList<>();
		autoPlayListener = null;
		progressListener = null;
	}

	/** Replays the given fills one after another over the blank picture, in about three seconds. */
	public class PaintAnimator extends Thread {
		public final List<Path> paths;
		public final List<Integer> colors;
		/**
		 * Written by the replay thread and read by onDraw on the main thread, hence volatile.
		 */
		public volatile int shown;

		public PaintAnimator(List<Path> paths, List<Integer> colors) {
			// Copies, so fills made after the replay starts do not change it.
			this.paths = new ArrayList<>(paths);
			this.colors = new ArrayList<>(colors);
		}

		@Override
		public void run() {
			// Spreads 3000 ms over the paths, each step 20 to 300 ms: 10 paths take 300 ms each,
			// 50 take 60 ms, and 500 are held at 20 ms, lasting 10 s in all.
			long delay = Math.max(20, Math.min(300, 3000 / Math.max(1, paths.size())));
			try {
				// Runs size + 1 frames, from none shown to all shown.
				for (shown = 0; shown <= paths.size(); shown++) {
					postInvalidate();
					Thread.sleep(delay);
				}
			} catch (InterruptedException e) {
				// An interrupted replay ends without the finish callback.
				return;
			}
			post(new Runnable() {
				@Override
				public void run() {
					// Runs on the main thread; a replay replaced or stopped in the meantime leaves
					// the view alone.
					if (paintThread != PaintAnimator.this) {
						return;
					}
					paintThread = null;
					invalidate();
					if (autoPlayListener != null) {
						autoPlayListener.onPlayFinished();
					}
				}
			});
		}
	}
}
