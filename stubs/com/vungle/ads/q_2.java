// Stand-in for Vungle (Liftoff) SDK internal (obfuscated ads.q), a posted action; does nothing here.
package com.vungle.ads;

public class q_2
{
	public static void b(q_2 target)
	{
	}
}
