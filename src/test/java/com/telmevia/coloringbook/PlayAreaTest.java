/*
 * Runs PlayArea on the four-region SVG below with the catalogue served over loopback, tapping
 * points of the 100 by 100 picture and checking fills, progress, the selected colour, stored state
 * and the move to Completed. The server is started once for the class and its port handed to the
 * app through the catalogue.url property, and each test writes p001's SVG so the picture counts as
 * already downloaded. writeSvg and waitFor are also used by CompletedTest; waitFor polls while
 * advancing the main looper and starting recorded services, so background loading and timed colour
 * changes get to run.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.telmevia.coloringbook.Views.OilPaintImageView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import catalogue.CatalogueServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.coloring.ui2.ColorPaletteAdapter;
import app.paint.util.SoundEffectPlayer;
import app.repository.ArtRepository;
import app.ui.SettingsFragment;
import kotlinx.coroutines.h0_2;

/** A catalogue picture painted in PlayArea: kept across leaving, and on the last fill Completed. */
@RunWith(RobolectricTestRunner.class)
public class PlayAreaTest {
	// sky (#4fc3f7), ground (#8d6e63), and a fish of two regions (#ff8a65), the most used colour
	static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
			+ "<path id=\"r1\" fill=\"#4fc3f7\" d=\"M0 0 L100 0 L100 60 L0 60 Z\"/>"
			+ "<path id=\"r2\" fill=\"#8d6e63\" d=\"M0 60 L100 60 L100 100 L0 100 Z\"/>"
			+ "<path id=\"r3\" fill=\"#ff8a65\" d=\"M20 30 L60 15 L80 30 L60 45 Z\"/>"
			+ "<path id=\"r4\" fill=\"#ff8a65\" d=\"M80 30 L95 18 L95 42 Z\"/></svg>";

	/**
	 * Shared by all tests in the class: started before the first and stopped after the last.
	 */
	static HttpServer server;

	@BeforeClass
	public static void catalogue() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		server = CatalogueServer.start(0, new File("stubs/catalogue-data"));
		System.setProperty("catalogue.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Before
	public void picture() throws Exception {
		// a fresh process: the app's static prefs cache would keep an earlier test's settings
		app.paint.util.PrefsUtil.prefsCache.clear();
		// Rewritten before every test, so fills made by one test never change the picture that the
		// next test opens.
		writeSvg("p001");
	}

	/** The picture's SVG where the app keeps it once downloaded. */
	public static void writeSvg(String itemId) throws Exception {
		File file = new File(h0_2.svgPath(RuntimeEnvironment.getApplication(), itemId));
		// The directory may not exist yet in a fresh app data folder.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(SVG);
		writer.close();
	}

	static ActivityController<PlayArea> open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", "p001");
		final ActivityController<PlayArea> controller = Robolectric.buildActivity(PlayArea.class, intent).setup();
		// setup() returns before the SVG is parsed; loaded turns true only later, on another path
		// through the looper.
		waitFor(() -> controller.get().loaded);
		return controller;
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 1000 rounds of 10 ms real sleep plus 100 ms of looper time, about 10 s real and
		// 100 s simulated, before the final assert fails.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Robolectric only records started services; this creates and runs them so their work
			// happens during the wait.
			host.Screen.startServices();
		}
		assertTrue(done.call());
	}

	/** A tap at a point of the 100 x 100 picture, which the view shows centred. */
	static void tap(OilPaintImageView view, float x, float y) {
		// The picture is fitted to the view's shorter side and centred: a 400 x 600 view gives
		// scale 4 and a 100 px margin above and below, so picture point (50, 5) becomes view point
		// (200, 120).
		float scale = Math.min(view.getWidth(), view.getHeight()) / 100f;
		float vx = (view.getWidth() - 100 * scale) / 2 + x * scale, vy = (view.getHeight() - 100 * scale) / 2 + y * scale;
		// Down and up at the same time and place make a tap, not a drag.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
		// Lets the fill's posted work run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fillsAreKeptAcrossLeaving() throws Exception {
		ActivityController<PlayArea> controller = open();
		final PlayArea area = controller.get();
		// The fish's colour, used by two regions, is the one selected on opening.
		assertEquals("#ff8a65", area.selectedColor);
		// (50, 5) is sky, which does not have the selected colour, so nothing fills.
		tap(area.paintView, 50, 5);
		assertEquals(0, area.paintView.getPaintedPathCount());
		// (60, 30) lies inside the fish region r3, which has the selected colour.
		tap(area.paintView, 60, 30);
		// Progress counts filled regions, so one fill gives 1.
		assertEquals(1, area.progressBar.getProgress());
		// the sky's swatch (second) picked: the sky fills, the fish no more; the sky is done, the ground is next
		area.colorList.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals("#4fc3f7", area.selectedColor);
		// (90, 30) is r4, the fish's second region, ignored now that the sky's colour is selected.
		tap(area.paintView, 90, 30);
		tap(area.paintView, 50, 5);
		// Filled ids come back in the order they were filled.
		assertEquals("r3,r1", area.paintView.getFilledIds());
		// The sky's only region is filled, so its colour is done and the ground's colour is picked
		// after a delay, hence the wait.
		waitFor(() -> "#8d6e63".equals(area.selectedColor));
		// Taking the activity down stores the fills in the repository.
		controller.pause().stop().destroy();
		assertEquals("r3,r1", ArtRepository.findArt("p001").getFilledIds());

		// A new activity rebuilds the two fills from storage and selects the first colour still
		// unfinished.
		PlayArea again = open().get();
		assertEquals(2, again.paintView.getPaintedPathCount());
		assertEquals(2, again.progressBar.getProgress());
		assertEquals("#8d6e63", again.selectedColor);
	}

	@Test
	public void lastFillOpensCompleted() throws Exception {
		final PlayArea area = open().get();
		tap(area.paintView, 60, 30);
		// Both fish regions, r3 and r4, are now filled.
		tap(area.paintView, 90, 30);
		// the fish's colour is done: its swatch plays, then the next colour is picked
		waitFor(() -> "#4fc3f7".equals(area.selectedColor));
		tap(area.paintView, 50, 5);
		waitFor(() -> "#8d6e63".equals(area.selectedColor));
		tap(area.paintView, 50, 90);
		// The ground is the last unfilled region, so filling it finishes PlayArea after it starts
		// Completed.
		waitFor(() -> area.isFinishing());
		Intent next = shadowOf(area).getNextStartedActivity();
		assertEquals(Completed.class.getName(), next.getComponent().getClassName());
		assertEquals("p001", next.getStringExtra("itemId"));
		// The stored status turns to completed as well.
		assertEquals("completed", ArtRepository.findArt("p001").getStatus());
	}

	@Test
	public void aPictureNotYetDownloadedComesFromTheCatalogue() throws Exception {
		// No SVG is written for p002, so PlayArea has to fetch it from the catalogue server.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", "p002");
		final ActivityController<PlayArea> controller = Robolectric.buildActivity(PlayArea.class, intent).setup();
		waitFor(() -> controller.get().loaded);
		assertTrue(new File(h0_2.svgPath(RuntimeEnvironment.getApplication(), "p002")).exists());
		assertTrue(controller.get().paintView.getAllPathCount() > 0);
	}

	/** Vibration and colour switching turned off in the settings, sound left on, as PlayArea follows them. */
	@Test
	public void settingsAreFollowed() throws Exception {
		// A bare FragmentActivity hosts SettingsFragment; the settings it writes are read by
		// PlayArea, which is opened only afterwards.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
		// Clicking the row switches vibration off.
		activity.findViewById(R.id.vibrator_layout).performClick();
		((Switch) activity.findViewById(R.id.autoSwitchColor_switch)).toggle();
		final PlayArea area = open().get();
		tap(area.paintView, 60, 30);
		tap(area.paintView, 90, 30);
		// Two seconds of looper time for a colour switch to happen if one were still scheduled;
		// with auto switching off the fish colour must stay selected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("#ff8a65", area.selectedColor);
		for (String hex : new String[] {"#4fc3f7", "#8d6e63"}) {
			((ColorPaletteAdapter.ColorViewHolder) area.colorAdapter.viewHolders.get(hex)).itemView.performClick();
			// The sky is tapped at (50, 5) and the ground at (50, 90), each after its own swatch
			// is clicked.
			tap(area.paintView, 50, hex.equals("#4fc3f7") ? 5 : 90);
		}
		// All three colours have now been finished.
		assertEquals(0, area.paintView.getColorsNotPaint());
		// Total vibration time stays at 0 ms, since vibration was switched off.
		assertEquals(0, shadowOf((Vibrator) area.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// Sound was left on, so the colour sound has played.
		assertTrue(shadowOf(SoundEffectPlayer.soundPool).wasResourcePlayed(R.raw.color));
	}
}
