// Stand-in for Vungle (Liftoff) SDK internal (obfuscated ads.n0), a click handler and a posted action; do nothing here.
package com.vungle.ads;

import android.view.View;

public class n0_2
{
	public static void d(n0_2 target, View view)
	{
	}

	public static final class b
	{
		public static void d(n0_2 target)
		{
		}
	}
}
