// Stand-in for Vungle (Liftoff) SDK internal (obfuscated load.c), a posted action; does nothing here.
package com.vungle.ads.internal.load;

public class c_2
{
	public static void a(c_2 target)
	{
	}
}
