// Stand-in for Firebase Performance AppStartTrace (obfuscated r: pre-draw timer, c(): start timer).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

public class AppStartTrace
{
	public Timer r;
	private final Timer start = new Timer();

	public Timer c()
	{
		return start;
	}
}
