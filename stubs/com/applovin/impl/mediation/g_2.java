// Stand-in for AppLovin SDK internal (obfuscated mediation.g), a posted action; does nothing here.
package com.applovin.impl.mediation;

public class g_2
{
	public static void l(g_2 target)
	{
	}
}
