// Stand-in for AppLovin SDK internal (obfuscated network.b), posted actions; do nothing here.
package com.applovin.impl.sdk.network;

public class b_2
{
	public static void d(b_2 target)
	{
	}

	public static void f(b_2 target)
	{
	}
}
