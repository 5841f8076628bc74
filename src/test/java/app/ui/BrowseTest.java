/*
 * Starts the real Launcher against a local HTTP catalogue server that serves the files under
 * stubs/catalogue-data. It then checks the first tab's category pages, theme dialog, picture
 * launches, locked pictures behind a rewarded ad, hiding coloured pictures and the picture info
 * card. start resets the prefs cache and the ad singleton, sets the rewarded unit and launches. It
 * then waits until the fetched category list has replaced the bundled one. page selects a category
 * page and returns its RecyclerView, and picture returns one holder on that page.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.DataResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.coloring.ui2.ThemeAdapter;
import app.dialogs.AdPopupDialog;
import app.dialogs.CardDialog;
import catalogue.CatalogueServer;
import host.Screen;
import kotlinx.coroutines.h0_2;

/** The first tab of the started app, its catalogue from the catalogue server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class BrowseTest {
	/**
	 * Static, because it is started once for the whole class and shared by every test.
	 */
	static HttpServer server;
	Launcher launcher;
	ColorFragment tab;

	@BeforeClass
	public static void catalogueServer() throws Exception {
		// RequestClient reads catalogue.url once per JVM: one server for the class
		server = CatalogueServer.start(0, new File("stubs/catalogue-data"));
		// Port 0 lets the system choose a free port, which is read back from the server's address
		// to build the URL.
		System.setProperty("catalogue.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	void start(String rewardedUnit) throws Exception {
		// Set before the Launcher is built, so the rewarded ad is loaded with this unit; an empty
		// string makes every rewarded load fail.
		h0_2.rewardedUnit = rewardedUnit;
		Context context = RuntimeEnvironment.getApplication();
		// a fresh process: no prefs or loaded ad kept from an earlier test
		app.paint.util.PrefsUtil.prefsCache.clear();
		ads.mediation.AdLoadManager.instance = null;
		// Written through the real SharedPreferences, after the cache is cleared, so the new
		// Launcher reads this value when it starts.
		context.getSharedPreferences(context.getPackageName() + "_preference", 0).edit().putInt("sp:privacy:show", 1).commit();
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		Screen.run(11000);
		tab = (ColorFragment) launcher.pagerAdapter.fragments.get(0);
		// the fetched category list replaces the bundled one
		for (int i = 0; i < 50 && tab.adapter.getCount() < 4; i++) {
			// The wait is bounded at 50 rounds of Screen.run(200), and it stops as soon as the
			// adapter has at least four pages.
			Screen.run(200);
		}
	}

	RecyclerView page(int i) throws Exception {
		// The page's fragment and views exist only after it has been selected and the screen run,
		// hence the run before getView.
		tab.viewPager.setCurrentItem(i);
		Screen.run(500);
		return (RecyclerView) ((AllFragment) tab.adapter.fragments.get(i)).getView();
	}

	ThemeAdapter.ItemViewHolder picture(int page, int position) throws Exception {
		return (ThemeAdapter.ItemViewHolder) page(page).findViewHolderForAdapterPosition(position);
	}

	@Test
	public void categoryPagesShowTheCataloguePictures() throws Exception {
		start("rewarded-unit");
		// Page 3's title carries the surrounding spaces exactly as the adapter returns it.
		assertEquals(" Flowers ", tab.adapter.getPageTitle(3).toString());
		RecyclerView all = page(0);
		// The All page shows one banner row at position 0, followed by the three catalogue
		// pictures.
		assertEquals(1 + 3, all.getAdapter().getItemCount());
		assertTrue(all.findViewHolderForAdapterPosition(0) instanceof ThemeAdapter.BannerViewHolder);
		assertEquals("p002", picture(2, 1).item.getItemId());
	}

	@Test
	public void fetchedCategoriesKeepTheOpenPage() throws Exception {
		start("rewarded-unit");
		// Flowers open (without the scroll, which only drawing would run): All and Themes released
		tab.viewPager.setCurrentItem(3, false);
		Screen.run(500);
		// the category list fetched again
		EventBus.getDefault().post(new DataResponseEvent(1, null));
		Screen.run(500);
		assertEquals(3, tab.viewPager.getCurrentItem());
	}

	@Test
	public void themeOpensItsDialogWithItsPictures() throws Exception {
		start("rewarded-unit");
		// Page 1 lists themes; tapping the first one opens a ThemeDialog for theme t01, which
		// holds three pictures.
		page(1).findViewHolderForAdapterPosition(0).itemView.performClick();
		ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
		assertEquals("t01", dialog.nameView.getText().toString());
		assertEquals(3, dialog.themeAdapter.getItemCount());
	}

	@Test
	public void freePictureStartsPlayAreaWithItsId() throws Exception {
		start("rewarded-unit");
		picture(2, 0).itemView.performClick();
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(PlayArea.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("p001", started.intent.getStringExtra("itemId"));
		// A free picture starts PlayArea directly, for a result with request code 1111.
		assertEquals(1111, started.requestCode);
	}

	@Test
	public void lockedPictureStartsPlayAreaOnlyAfterTheRewardedAd() throws Exception {
		start("rewarded-unit");
		ThemeAdapter.ItemViewHolder holder = picture(3, 1);
		// Picture p004 at page 3, position 1 shows the lock. Tapping it opens the AdPopupDialog
		// and starts nothing until the ad has run.
		assertEquals(View.VISIBLE, holder.lock.getVisibility());
		holder.itemView.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AdPopupDialog);
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
		Screen.run(2000);
		Intent intent = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals("p004", intent.getStringExtra("itemId"));
		// watched once, the picture stays open
		assertFalse(holder.adapter.isLocked(holder.item));
	}

	@Test
	public void lockedPictureWithoutAnAdTellsTheUser() throws Exception {
		// an empty unit id: no rewarded ad loads
		start("");
		picture(3, 1).itemView.performClick();
		Screen.run(6000);
		// With no ad available the user gets the video_not_ready toast, and PlayArea is never
		// started.
		assertEquals(launcher.getString(R.string.video_not_ready), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());
	}

	@Test
	public void colouredPicturesHideWhileTheSettingIsOn() throws Exception {
		start("rewarded-unit");
		// p001 is saved as completed after launch, so it counts as coloured when the setting is
		// turned on.
		app.repository.ArtRepository.saveProgress("completed", "p001", "r1", "", "", 100);
		ViewGroup bar = (ViewGroup) Screen.find("bottom_navigation");
		// The third bottom-navigation child holds the hide-coloured option. Tapping child 0
		// afterwards returns to the first tab, whose Animals page must now list only p002.
		bar.getChildAt(2).performClick();
		Screen.run(500);
		Screen.find("hide_colored_layout").performClick();
		bar.getChildAt(0).performClick();
		Screen.run(500);
		RecyclerView animals = page(2);
		assertEquals(1, animals.getAdapter().getItemCount());
		assertEquals("p002", ((ThemeAdapter.ItemViewHolder) animals.findViewHolderForAdapterPosition(0)).item.getItemId());
	}

	@Test
	public void linkedPictureOpensItsCardWhoseActionOpensTheLink() throws Exception {
		start("rewarded-unit");
		page(0);
		// only p002 carries a link: the All page shows one info button
		Screen.find("picture_info").performClick();
		Screen.run(500);
		CardDialog card = (CardDialog) ShadowDialog.getLatestDialog();
		assertEquals("- " + launcher.getString(R.string.card_bullet_3), ((TextView) Screen.find("card_bullet_3")).getText().toString());
		// The timer button closes the card without starting an activity. A second card is opened
		// to test the action button, which starts ACTION_VIEW with p002's link.
		Screen.find("card_timer").performClick();
		assertFalse(card.isShowing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		Screen.find("picture_info").performClick();
		Screen.run(500);
		Screen.find("action_button").performClick();
		Intent link = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://info.example/p002", link.getDataString());
	}
}
