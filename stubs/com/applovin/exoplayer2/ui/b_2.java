// Stand-in for AppLovin SDK internal (obfuscated ui.b), a posted action; does nothing here.
package com.applovin.exoplayer2.ui;

public class b_2
{
	public static void b(b_2 target)
	{
	}
}
