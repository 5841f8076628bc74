/*
 * Opens My Arts by adding BrushFragment to a bare activity, with one saved artwork, id "7", at 100
 * percent and status "completed". It then drives that artwork's DorroFenDialog through its
 * buttons. setUp sorts the child ArtListFragment pages into the in-progress and completed lists by
 * pageIndex. press opens the dialog from the first completed cell and taps a button; confirm taps
 * the confirmation dialog that follows. Each test checks the repository, the adapters, started
 * activities, stored prefs or logs afterwards.
 */
package app.dorrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.paint.util.PrefsUtil;
import app.repository.ArtRepository;
import app.ui.ArtListFragment;
import app.ui.BrushFragment;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.PlayAreaTest;
import com.telmevia.coloringbook.R;
import db.AppData;
import kotlinx.coroutines.h0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** My Arts: a finished picture listed as completed, its dialog's replay, delete, restart, share and watermark removal. */
@RunWith(RobolectricTestRunner.class)
public class MyArtsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private AppCompatActivity host;
	private ArtListFragment inProgress;
	private ArtListFragment completed;

	@Before
	public void openMyArts() {
		// AppData must be initialised before saveProgress, so the record is written to a ready
		// store.
		AppData.init(context);
		// Arguments follow the order status, itemId, filled ids, pick colour, a further colour
		// string and percent, as ArtRepositoryTest shows. Empty strings are enough for a listed,
		// finished picture.
		ArtRepository.saveProgress("completed", "7", "", "", "", 100);
		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		// commitNow makes BrushFragment's views and child pages exist before the loop below reads
		// them.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrushFragment()).commitNow();
		idle();
		// Fragment 0 is the BrushFragment. Every child fragment is cast to ArtListFragment, so any
		// other child type would fail the setup. pageIndex 0 is taken as in progress, and any
		// other index as completed.
		for (Fragment page : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			ArtListFragment list = (ArtListFragment) page;
			if (list.pageIndex == 0) inProgress = list; else completed = list;
		}
	}

	@After
	public void videoOff() {
		// The video switch is a JVM-wide system property, so it is cleared after each test to keep
		// the replay off in the others.
		System.clearProperty("coloringbook.video");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the picture's dialog from its cell and presses the given button. */
	private DorroFenDialog press(int button) {
		// Position 0 is the only completed artwork, and tapping its thumbnail is what opens the
		// DorroFenDialog read next.
		completed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbnail).performClick();
		DorroFenDialog dialog = (DorroFenDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		idle();
		return dialog;
	}

	private void confirm() {
		// At this point the latest dialog is the confirmation raised by the button, not the
		// DorroFenDialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.message_confirm).performClick();
		idle();
	}

	@Test
	public void finishedPictureIsListedAsCompleted() {
		// A percent of 100 with status "completed" puts the artwork only in the completed list,
		// with its completed marker visible.
		assertEquals(0, inProgress.adapter.getItemCount());
		assertEquals(1, completed.adapter.getItemCount());
		View cell = completed.recyclerView.findViewHolderForAdapterPosition(0).itemView;
		assertEquals(View.VISIBLE, cell.findViewById(R.id.ivCompleted).getVisibility());
	}

	@Test
	public void deleteConfirmedForgetsThePictureAndClosesTheDialog() throws Exception {
		Dialog dialog = press(R.id.frame_delete);
		confirm();
		// Confirming removes both the stored record and the list row.
		assertNull(ArtRepository.findArt("7"));
		assertEquals(0, completed.adapter.getItemCount());
		// The dialog is still open straight after the confirm. The check runs only after real time
		// has passed and the looper has been idled again.
		Thread.sleep(300);
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void restartConfirmedOpensThePictureAfresh() {
		press(R.id.frame_restart);
		confirm();
		// Restart also deletes the saved record, and then starts PlayArea with the same itemId so
		// the picture opens empty.
		assertNull(ArtRepository.findArt("7"));
		Intent play = shadowOf(host).getNextStartedActivity();
		assertEquals(PlayArea.class.getName(), play.getComponent().getClassName());
		assertEquals("7", play.getStringExtra("itemId"));
	}

	@Test
	public void withTheVideoSwitchTheDialogReplaysThePainting() throws Exception {
		// The property must be set, and the SVG written, before the cell is tapped, because the
		// dialog decides on opening whether to replay.
		System.setProperty("coloringbook.video", "true");
		PlayAreaTest.writeSvg("7");
		completed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbnail).performClick();
		final DorroFenDialog dialog = (DorroFenDialog) ShadowDialog.getLatestDialog();
		PlayAreaTest.waitFor(() -> dialog.oilPaintView.paintThread != null);
		// The four paths come from the SVG that PlayAreaTest.writeSvg wrote for "7". The wait
		// below ends when the thread is gone, meaning the replay has run to its end.
		assertEquals(4, dialog.oilPaintView.paintThread.paths.size());
		PlayAreaTest.waitFor(() -> dialog.oilPaintView.paintThread == null);
	}

	@Test
	public void shareSavesThenOpensTheShareSheetAndLogsTheShare() throws Exception {
		Bitmap painted = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// A real PNG at h0_2.imagePath is written first, so sharing has a painted image to save
		// before the chooser opens.
		try (FileOutputStream out = new FileOutputStream(h0_2.imagePath(context, "7"))) {
			painted.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		press(R.id.frame_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());
		// Sharing also logs "pic_share: 7" under the Analytics tag.
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("pic_share: 7")));
	}

	@Test
	public void rewardedVideoRemovesTheWatermark() {
		// A rewarded ad must be loaded before the watermark button is tapped, or no reward can be
		// earned.
		ArtRepository.loadRewardedAd(0, host, h0_2.rewardedUnit);
		idle();
		DorroFenDialog dialog = press(R.id.img_watermark);
		// Reading with a default of true means false can only come from a value that was actually
		// stored for "7_watermark".
		assertFalse(PrefsUtil.getBoolean2(context, "7_watermark", true));
		assertFalse(dialog.watermarkEnabled);
		assertTrue(dialog.forceRegenerate);
	}
}
