// Stand-in for Vungle (Liftoff) SDK internal (obfuscated ads.m), a posted action; does nothing here.
package com.vungle.ads;

import com.vungle.ads.internal.executor.f_2;

public class m_2
{
	public static void c(f_2 target)
	{
	}
}
