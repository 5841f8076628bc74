// Stand-in for AndroidX Fragment FragmentTransition (obfuscated app.g0): c(visibility, views) setViewVisibility.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public class g0_2
{
	public static void c(int visibility, ArrayList<?> views)
	{
		for (Object view : views)
		{
			((View) view).setVisibility(visibility);
		}
	}
}
