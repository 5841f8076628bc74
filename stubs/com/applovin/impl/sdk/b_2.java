// Stand-in for AppLovin SDK internal (obfuscated sdk.b), a posted action; does nothing here.
package com.applovin.impl.sdk;

public class b_2
{
	public static void a(b_2 target)
	{
	}
}
