// Stand-in for Vungle (Liftoff) SDK internal (obfuscated internal.k), a posted action; does nothing here.
package com.vungle.ads.internal;

public class k_2
{
	public static void d(k_2 target)
	{
	}
}
