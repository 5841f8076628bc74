// Stand-in for AppLovin SDK internal (obfuscated sdk.d), a posted action; does nothing here.
package com.applovin.impl.sdk;

public class d_2
{
	public static void a(d_2 target)
	{
	}
}
