// Stand-in for Firebase Performance Timer (obfuscated fields b: wall-clock µs, c: high-resolution µs).
package com.google.firebase.perf.util;

public class Timer
{
	public final long b;
	public final long c;

	public Timer()
	{
		this.b = System.currentTimeMillis() * 1000L;
		this.c = System.nanoTime() / 1000L;
	}
}
