/*
 * Exercises OilPaintImageView on its own, without an activity: parsing an SVG of three regions in
 * two colours, hit testing taps, counting progress, restoring saved fills and palette order, and
 * exporting a video. load lays the view out at 200 by 200, renders the SVG with red selected and
 * waits for the render callback before any tap; the progress listener is attached only after that
 * wait. Tap coordinates are view pixels, twice the picture's units, so (150, 50) is picture point
 * (75, 25) inside square b.
 */
package com.telmevia.coloringbook.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OilPaintImageViewTest {
	// Two red squares on top (red is colour 1, used twice), a blue curved band below.
	static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
			+ "<path id=\"a\" fill=\"#FF0000\" d=\"M0 0 H50 V50 H0 Z\"/>"
			+ "<path id=\"b\" fill=\"#f00\" d=\"m50 0 l50 0 l0 50 l-50 0 z\"/>"
			+ "<path id=\"c\" style=\"fill:#0000ff\" d=\"M0 50 L100 50 L100 100 C60 90 40 90 0 100 Z\"/></svg>";

	/**
	 * Each progress report is stored as painted count, hex and finished flag joined together, such
	 * as 1#ff0000false.
	 */
	final ArrayList<String> progress = new ArrayList<>();

	OilPaintImageView load(String filledIds) throws InterruptedException {
		OilPaintImageView view = new OilPaintImageView(RuntimeEnvironment.getApplication());
		// A 200 x 200 layout gives the 100-unit picture a scale of 2.
		view.layout(0, 0, 200, 200);
		final int[] code = {0};
		// The callback's code is written into the array so the polling loop below can see it; the
		// test accepts only code 1.
		view.renderArt(new ByteArrayInputStream(SVG.getBytes()), true, filledIds, "#ff0000", c -> code[0] = c);
		// Up to 3000 polls of 10 ms, about 30 s, while rendering runs off the main thread.
		for (int i = 0; i < 3000 && code[0] == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, code[0]);
		view.setPaintProgressListener((painted, hex, finished) -> progress.add(painted + hex + finished));
		return view;
	}

	static void tap(OilPaintImageView view, float x, float y) {
		// Event times 0 and 10 make a short down and up at the same point, which the view takes as
		// a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aTapFillsTheRegionUnderItOnlyWhenItHasTheSelectedColour() throws Exception {
		OilPaintImageView view = load("");
		// #FF0000 and #f00 come out as one colour, written in lowercase six-digit form and listed
		// first.
		assertEquals("#ff0000,#0000ff", view.getAllSortColor());
		tap(view, 100, 170); // blue band, red selected
		tap(view, 10, 196); // below the band's curve: no region
		assertEquals(0, view.getPaintedPathCount());
		// (150, 50) is square b, which is red like the selected colour, so it fills.
		tap(view, 150, 50);
		assertEquals("b", view.getFilledIds());
		view.setPaintColor("#0000ff");
		tap(view, 50, 50); // red square, blue selected
		// Blue is selected now, so the band at (100, 170) fills.
		tap(view, 100, 170);
		assertEquals("b,c", view.getFilledIds());
	}

	@Test
	public void progressCountsRegionsAndColoursLeft() throws Exception {
		OilPaintImageView view = load("");
		assertEquals(3, view.getAllPathCount());
		tap(view, 150, 50);
		// One of three regions gives 100 / 3, which integer division makes 33.
		assertEquals(33, view.getColorPercent());
		assertEquals(2, view.getColorsNotPaint());
		tap(view, 150, 50); // already filled: no second report
		tap(view, 50, 50);
		assertEquals(1, view.getColorsNotPaint());
		// The second red fill reports finished as true, because both red squares are now painted.
		assertEquals("[1#ff0000false, 2#ff0000true]", progress.toString());
		// Entry 0 of the palette is red, the colour just finished.
		assertTrue(view.palette.entries.get(0).finished);
	}

	@Test
	public void savedFillsAndPaletteOrderComeBack() throws Exception {
		OilPaintImageView view = load("");
		tap(view, 150, 50);
		tap(view, 50, 50);
		String ids = view.getFilledIds();
		// A second view is loaded with the ids saved from the first, b then a.
		OilPaintImageView again = load(ids);
		again.setAllSortColors("#0000ff,#ff0000");
		// Restored ids keep the order they were saved in.
		assertEquals("b,a", again.getFilledIds());
		assertEquals(2, again.getPaintedPathCount());
		assertEquals(1, again.getColorsNotPaint());
		assertEquals("#0000ff,#ff0000", again.getAllSortColor());
		assertEquals(1, again.palette.entries.get(1).number);
		// An empty id list clears every fill.
		again.setFilledIds("");
		assertEquals(0, again.getPaintedPathCount());
	}

	@Test
	public void theExportWritesAPlayableVideo() throws Exception {
		OilPaintImageView view = load("");
		view.useDefaultColors();
		File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x_temp.mp4");
		final Message[] result = {null};
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				// Message.obtain copies the message, since the looper recycles the original once
				// handleMessage returns.
				result[0] = Message.obtain(message);
			}
		};
		view.exportArt(RuntimeEnvironment.getApplication(), handler, "x", out.getPath(), true);
		for (int i = 0; i < 3000 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The message's obj is shown as the failure text if what is not 10011.
		assertEquals(String.valueOf(result[0].obj), 10011, result[0].what);
		// Decoding a frame with FrameGrab shows the MP4 can be read back.
		assertNotNull(FrameGrab.createFrameGrab(NIOUtils.readableChannel(out)).getNativeFrame());
	}
}
