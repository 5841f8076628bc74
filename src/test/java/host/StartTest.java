/*
 * Launches the app from its launcher intent under Robolectric and checks the views that
 * Screen.find returns after Screen.run. The first test starts with no stored privacy flag, so the
 * policy dialog shows; the second presets the flag, so it does not.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app started through its launcher activity: policy on first start, the three tabs, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class StartTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE. The key sp:privacy:show holds 1 once the policy is accepted, and
	 * reads as 0 when it is absent.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preference", 0);

	@Before
	public void freshPrefs() {
		// the app's prefs cache is static and would keep the SharedPreferences of an earlier test
		app.paint.util.PrefsUtil.prefsCache.clear();
	}

	/**
	 * Resolves whichever activity answers the launcher intent instead of naming a class. setup()
	 * then creates, starts, resumes and shows it with that same intent.
	 */
	private Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(context.getPackageManager().resolveActivity(main, 0).activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		Screen.run(11000);
		return activity;
	}

	@Test
	public void firstStartShowsThePolicyThenEachTabOpensItsPage() throws Exception {
		launch();
		View accept = Screen.find("action_button");
		assertNotNull("policy dialog on first start", accept);
		// no catalogue server here: the first tab lists the bundled pictures under their banner
		assertEquals(1 + 3, ((RecyclerView) Screen.find("category_recycle_view")).getAdapter().getItemCount());
		// Accepting closes the dialog and stores the flag that the second test presets.
		accept.performClick();
		Screen.run(500);
		assertNull(Screen.find("action_button"));
		assertEquals(1, prefs.getInt("sp:privacy:show", 0));
		ViewGroup bar = (ViewGroup) Screen.find("bottom_navigation");
		assertEquals(3, bar.getChildCount());
		String[] pages = {"category_pager", "art_pager", "theme_layout"};
		// Tab i must select pager page i and put its page view's x within the bar's width; pages
		// that are not current are laid out beside the pager, outside that range.
		for (int i = 0; i < 3; i++) {
			bar.getChildAt(i).performClick();
			Screen.run(500);
			assertEquals(i, ((ViewPager) Screen.find("pager")).getCurrentItem());
			int[] at = new int[2];
			Screen.find(pages[i]).getLocationOnScreen(at);
			assertTrue(pages[i] + " on screen", at[0] >= 0 && at[0] < bar.getWidth());
		}
	}

	@Test
	public void acceptedPolicyStaysAcceptedAndBackExitsThroughTheExitDialog() throws Exception {
		// commit() writes synchronously, so the flag is stored before the launch reads it.
		prefs.edit().putInt("sp:privacy:show", 1).commit();
		Activity activity = launch();
		assertNull(Screen.find("action_button"));
		activity.onBackPressed();
		Screen.run(500);
		assertFalse(activity.isFinishing());
		// No Screen.run follows the click, so the close button must finish the activity
		// synchronously.
		Screen.find("exit_close").performClick();
		assertTrue(activity.isFinishing());
	}
}
