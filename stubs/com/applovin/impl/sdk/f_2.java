// Stand-in for AppLovin SDK internal (obfuscated sdk.f), a posted action; does nothing here.
package com.applovin.impl.sdk;

public class f_2
{
	public static void a(f_2 target)
	{
	}
}
