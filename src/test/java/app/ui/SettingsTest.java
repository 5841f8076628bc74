/*
 * Tests SettingsFragment's stored settings, the shop and a test purchase, and the rate dialog,
 * each starting from reset singletons. open adds a new SettingsFragment with commitNow and idles
 * the looper so its view is ready. The persistence test clears the prefs cache and builds a new
 * activity, so values can only come from stored prefs. The billing tests use
 * BillingClient.setTestPurchase to choose whether a purchase goes through. The rate tests check
 * the store intent for five stars, and the thank-you toast and stored "sp:rate:us" value for fewer
 * stars.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.BillingManager;
import app.dialogs.RateDialog;
import app.paint.util.PrefsUtil;
import kotlinx.coroutines.h0_2;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	FragmentActivity activity;

	@Before
	public void setUp() {
		// Each reset keeps an earlier test's cached prefs, billing manager or test purchase from
		// leaking into this one.
		PrefsUtil.prefsCache.clear();
		BillingManager.instance = null;
		BillingClient.setTestPurchase(null);
		com.bumptech.glide.manager.n_2.b().c = null;
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	View open() {
		SettingsFragment fragment = new SettingsFragment();
		// commitNow and the idle make the fragment's view exist before open returns it.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment.getView();
	}

	@Test
	public void switchesAndThemeAreKeptAfterARestart() {
		int[] ids = {R.id.vibrator_switch, R.id.hide_colored_switch, R.id.autoSwitchColor_switch, R.id.sound_switch};
		View view = open();
		// Each switch is toggled exactly once, so the expected states after the restart are the
		// opposite of the defaults: vibrator, auto-switch and sound start on, and hide-coloured
		// starts off.
		for (int id : ids) ((Switch) view.findViewById(id)).toggle();
		((ViewGroup) view.findViewById(R.id.theme_layout)).getChildAt(1).performClick();
		// Clearing the cache and building a new activity mimic a restart, so the checks below must
		// read values that were persisted.
		PrefsUtil.prefsCache.clear();
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		view = open();
		assertFalse(((Switch) view.findViewById(R.id.vibrator_switch)).isChecked());
		assertTrue(((Switch) view.findViewById(R.id.hide_colored_switch)).isChecked());
		assertFalse(((Switch) view.findViewById(R.id.autoSwitchColor_switch)).isChecked());
		assertFalse(((Switch) view.findViewById(R.id.sound_switch)).isChecked());
		// The second theme option is stored as "#FFF3E0" under "p_first_color".
		assertEquals("#FFF3E0", PrefsUtil.getString2(activity, "p_first_color"));
		assertEquals("v1.0", ((TextView) view.findViewById(R.id.app_version)).getText().toString());
	}

	@Test
	public void shopListsPricesAndStaysUnpaid() {
		open().findViewById(R.id.no_ads_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.product_list);
		// The shop lists six products, and the first row shows the premium product with its price.
		assertEquals(6, list.getChildCount());
		assertEquals("premium: $0.99", ((TextView) list.getChildAt(0)).getText().toString());
		list.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping a product without a test purchase set leaves premium off.
		assertFalse(h0_2.o0(activity));
	}

	@Test
	public void aTestPurchaseGrantsPremium() {
		View view = open();
		view.findViewById(R.id.premium).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The test purchase is set after the dialog opens but before the buy tap, so that tap
		// completes as PURCHASED.
		BillingClient.setTestPurchase(new Purchase("premium", Purchase.PurchaseState.PURCHASED));
		ShadowDialog.getLatestDialog().findViewById(2131362540).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(h0_2.o0(activity));
		// Premium is granted and the settings row for it is hidden in the already open view.
		assertEquals(View.GONE, view.findViewById(R.id.premium).getVisibility());
	}

	@Test
	public void theRateEventOpensTheRateDialogAndFiveStarsOpenTheStore() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		EventBus.getDefault().post(new UINotifyEvent(0));
		// The rate event only produces the dialog once the looper has run for two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.star_five).performClick();
		dialog.findViewById(R.id.submit).performClick();
		Intent store = shadowOf(launcher).getNextStartedActivity();
		// Five stars opens the market details page for this package, limited to the store app's
		// package.
		assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
		// rated: a later rate event asks no more
		EventBus.getDefault().post(new UINotifyEvent(0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// No new dialog appears for the second event, and the first one is closed, so a rated user
		// is not asked again.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fewerStarsThankForTheFeedback() {
		RateDialog dialog = new RateDialog(activity);
		dialog.show();
		dialog.findViewById(R.id.star_three).performClick();
		dialog.findViewById(R.id.submit).performClick();
		// Three stars only thanks the user: no activity starts, and "sp:rate:us" is stored as "1".
		assertEquals(activity.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("1", PrefsUtil.getString2(activity, "sp:rate:us"));
	}
}
