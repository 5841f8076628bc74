/*
 * Drives the Completed activity under Robolectric for a finished picture, then clicks its buttons
 * and checks the media store, the latest toast, preferences and the intents started. Every test
 * relies on openFinishedPicture having run first, because Completed reads both the stored progress
 * and the painted PNG for item 7 when it is set up. The main looper is paused, so each click is
 * followed by idle() to let posted work finish before anything is asserted.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.paint.util.FlagStore;
import app.paint.util.PrefsUtil;
import app.repository.ArtRepository;
import db.AppData;
import kotlinx.coroutines.h0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A finished picture on the Completed screen: save, share, watermark removal, continue. */
@RunWith(RobolectricTestRunner.class)
public class CompletedTest {
	/**
	 * One application context is shared by the repository, the image path helpers and every
	 * content resolver query.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private Completed completed;

	@Before
	public void openFinishedPicture() throws Exception {
		// AppData.init must come before ArtRepository.saveProgress, which stores through it; the
		// stored progress of 100 is what makes this a finished picture.
		AppData.init(context);
		ArtRepository.saveProgress("completed", "7", "", "", "", 100);
		Bitmap painted = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		painted.eraseColor(0xFFFF0000);
		// The PNG is written before the activity is built, so Completed finds it during setup.
		FileOutputStream out = new FileOutputStream(h0_2.imagePath(context, "7"));
		painted.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// setup() takes the activity through create, start and resume, so its views exist when the
		// tests look them up by id.
		completed = Robolectric.buildActivity(Completed.class, new Intent(context, Completed.class).putExtra("itemId", "7")).setup().get();
		idle();
	}

	@After
	public void videoOff() {
		// Clears the video switch after every test, so a later test's Completed does not start an
		// export.
		System.clearProperty("coloringbook.video");
	}

	private static void idle() {
		// Robolectric's paused main looper runs posted messages only when it is told to idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The gallery row of the saved picture: its file and its id. */
	private Cursor galleryRow() {
		// The projection order is fixed, so column 0 is the file path and column 1 the row id,
		// which callers read with getString(0) and getLong(1).
		Cursor row = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id"},
				"_display_name=?", new String[]{"BiblePaint_7.jpg"}, null);
		// Fails here with a message rather than handing back an empty cursor.
		assertTrue("picture in the gallery", row.moveToFirst());
		return row;
	}

	@Test
	public void saveWritesThePictureToTheGallery() {
		completed.findViewById(R.id.text_continue).performClick();
		idle();
		File file = new File(galleryRow().getString(0));
		// Only the name of the parent folder is checked, not the full path.
		assertEquals("Celebrity Paint by Number", file.getParentFile().getName());
		assertEquals(context.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheVideoSwitchSaveAlsoWritesTheTimeLapse() throws Exception {
		// Set before this second Completed is built, which is what gives its paint view an export
		// task.
		System.setProperty("coloringbook.video", "true");
		// The time lapse is made from the picture's regions, so item 7 needs its SVG as well as
		// its PNG.
		PlayAreaTest.writeSvg("7");
		final Completed video = Robolectric.buildActivity(Completed.class, new Intent(context, Completed.class).putExtra("itemId", "7")).setup().get();
		// Save is clicked only once the export task exists; waitFor also advances the looper and
		// runs recorded services between polls.
		PlayAreaTest.waitFor(() -> video.paintView.exportTask != null);
		video.findViewById(R.id.text_continue).performClick();
		// Saving finishes across threads, so the test polls for the saved toast instead of idling
		// once.
		PlayAreaTest.waitFor(() -> context.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()));
		// The image row must still exist: the video is written in addition to the picture, not in
		// place of it.
		galleryRow();
		Cursor row = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				"_display_name=?", new String[]{"BiblePaint_7.mp4"}, null);
		assertTrue("video in the gallery", row.moveToFirst());
	}

	@Test
	public void shareSavesThenSharesTheGalleryPicture() {
		completed.findViewById(R.id.tv_share).performClick();
		idle();
		// The first share shows a tip dialog and records that in preferences before anything is
		// shared.
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1", PrefsUtil.getString2(context, "sp:share:tip"));
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent chooser = shadowOf(completed).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream ends in the gallery row id, so sharing hands out the media store entry
		// that the save created.
		assertEquals(galleryRow().getLong(1), Long.parseLong(stream.getLastPathSegment()));
	}

	@Test
	public void rewardedVideoRemovesTheWatermarkOfThisPicture() {
		// Loads a rewarded ad for this activity first, so that the video button's click has an ad
		// that can grant the reward.
		ArtRepository.loadRewardedAd(0, completed, h0_2.rewardedUnit);
		idle();
		completed.findViewById(R.id.image_video).performClick();
		idle();
		// The default of true means this passes only if the flag was actually written as false.
		assertFalse(PrefsUtil.getBoolean2(context, "7_watermark", true));
		assertFalse(completed.hasWatermark);
		assertEquals(View.GONE, completed.videoImage.getVisibility());
		// the next save redoes the gallery picture without the mark
		assertTrue(completed.watermarkRemoved);
	}

	@Test
	public void continueClosesTheScreenAndAsksMyArtsToReload() {
		completed.findViewById(R.id.action_button).performClick();
		idle();
		assertTrue(completed.isFinishing());
		// consumeFlag reads the flag and clears it, so this check also resets it.
		assertTrue(FlagStore.consumeFlag(3));
	}

	@Test
	public void deniedStoragePermissionSavesNothing() {
		// -1 is the platform's PERMISSION_DENIED result for the storage permission.
		completed.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
		idle();
		// Queries the whole images table without a filter, so any row at all fails the test.
		assertFalse(context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).moveToFirst());
	}
}
