/*
 * Drives AdLoader and ArtRepository's ad methods under Robolectric, recording which callbacks
 * arrive. Each step idles the main looper before asserting, because results are delivered there.
 * The tests check load-then-show order, that an interstitial can be shown only once, that rewarded
 * ads behave the same way, that an empty unit fails, and that premium disables interstitials even
 * when one is loaded.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ads.mediation.AdCallbackAdapter;
import app.repository.ArtRepository;
import kotlinx.coroutines.h0_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads through the app's own facade: loaded, queued, shown, with the callbacks the callers read. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	public void freshProcess() {
		// the app's static prefs cache and ad queues would keep an earlier test's premium and ads
		app.paint.util.PrefsUtil.prefsCache.clear();
		ads.mediation.AdLoadManager.instance = null;
	}

	/** Records the callbacks in order: O loaded, N shown, L closed (with its status), M failed. */
	static final class Events extends AdCallbackAdapter {
		final List<String> seen = new ArrayList<>();

		@Override
		public void onAdClosed(int status, String unit) {
			// The close status is part of the recorded string, so "L1" means the ad closed with
			// status 1.
			seen.add("L" + status);
		}

		@Override
		public void onAdFailed(int code, String message) {
			seen.add("M");
		}

		@Override
		public void onAdShown(String unit) {
			seen.add("N");
		}

		@Override
		public void onAdLoaded(String unit) {
			seen.add("O");
		}
	}

	private static void idle() {
		// Runs every task queued on the main looper, so callbacks that were posted rather than
		// called directly are recorded before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void interstitialIsLoadedQueuedShownOnceAndClosed() {
		Events load = new Events();
		AdLoader.loadAd(activity, load, h0_2.interstitialExitUnit);
		idle();
		assertEquals("[O]", load.seen.toString());
		assertTrue(ArtRepository.isInterstitialEnabled(activity));

		Events show = new Events();
		ArtRepository.showInterstitial(activity, show, h0_2.interstitialExitUnit);
		idle();
		// Shown and closed, in that order, and then no longer ready: a loaded interstitial is used
		// up by one show.
		assertEquals("[N, L1]", show.seen.toString());
		assertFalse(AdLoader.isInterstitialReady());

		Events none = new Events();
		ArtRepository.showInterstitial(activity, none, h0_2.interstitialExitUnit);
		idle();
		// A second show with nothing loaded reports only a failure, with no shown or closed event.
		assertEquals("[M]", none.seen.toString());
	}

	@Test
	public void rewardedAdEarnsItsRewardAndAnEmptyUnitFails() {
		ArtRepository.loadRewardedAd(0, activity, h0_2.rewardedUnit);
		idle();
		assertTrue(ArtRepository.isRewardedAdReady());
		Events show = new Events();
		ArtRepository.showRewardedAd(activity, show, h0_2.rewardedUnit);
		idle();
		assertEquals("[N, L1]", show.seen.toString());
		assertFalse(ArtRepository.isRewardedAdReady());

		Events empty = new Events();
		// An empty unit id produces a single failure callback and no loaded event.
		AdLoader.loadAd(activity, empty, "");
		idle();
		assertEquals("[M]", empty.seen.toString());
	}

	@Test
	public void premiumTurnsInterstitialsOff() {
		// A null callback is accepted, so a caller may load without listening.
		AdLoader.loadAd(activity, null, h0_2.interstitialExitUnit);
		idle();
		assertTrue(ArtRepository.isInterstitialEnabled(activity));
		h0_2.G0(activity);
		assertTrue(h0_2.o0(activity));
		// The interstitial is still loaded, yet isInterstitialEnabled turns false once premium is
		// set, so the premium check takes precedence over readiness.
		assertFalse(ArtRepository.isInterstitialEnabled(activity));
	}
}
