// Stand-in for Firebase Performance AppStartTrace (obfuscated r: pre-draw timer, c(): start timer,
// g: experiment trace builder, e(builder): log it).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import ba.m_2;

public class AppStartTrace
{
	public Timer r;
	public final m_2.a_2 g = m_2.z();
	private final Timer start = new Timer();

	public Timer c()
	{
		return start;
	}

	public void e(m_2.a_2 traceBuilder)
	{
	}
}
