package app.paint.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

	@Test
	public void storedValuesAreReadBackFromThePackagePreferences() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(PrefsUtil.getString2(context, "sp:share:tip"));
		PrefsUtil.putString(context, "sp:share:tip", "1");
		assertEquals("1", PrefsUtil.getString2(context, "sp:share:tip"));
		assertEquals("1", context.getSharedPreferences(context.getPackageName() + "_preference", 0)
				.getString("sp:share:tip", null));
	}
}
