// Stand-in for AndroidX Core ActivityRecreator (obfuscated y.f): b mainThread field, c token field,
// d/e performStopActivity (2- and 3-parameter), f requestRelaunchActivity, g main handler; a_2 its
// LifecycleCheckCallbacks. None of the hidden methods are looked up here, so all stay null.
package y;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f_2
{
	public static Field b;
	public static Field c;
	public static Method d;
	public static Method e;
	public static Method f;
	public static final Handler g = new Handler(Looper.getMainLooper());

	/**
	 * Ignores every lifecycle event and keeps no reference to the activity, unlike the library's
	 * callbacks, which track its state.
	 */
	public static final class a_2 implements Application.ActivityLifecycleCallbacks
	{
		public a_2(Activity activity)
		{
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
		}

		@Override
		public void onActivityStarted(Activity activity)
		{
		}

		@Override
		public void onActivityResumed(Activity activity)
		{
		}

		@Override
		public void onActivityPaused(Activity activity)
		{
		}

		@Override
		public void onActivityStopped(Activity activity)
		{
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
		}

		@Override
		public void onActivityDestroyed(Activity activity)
		{
		}
	}
}
