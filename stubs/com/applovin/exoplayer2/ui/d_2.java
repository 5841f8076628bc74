// Stand-in for AppLovin SDK internal (obfuscated ui.d), posted actions; do nothing here.
package com.applovin.exoplayer2.ui;

public class d_2
{
	public void a()
	{
	}

	public static void u(d_2 target)
	{
	}
}
