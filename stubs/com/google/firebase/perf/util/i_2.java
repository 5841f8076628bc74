// Stand-in for Firebase Performance Rate (obfuscated util.i): tokens per time unit.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public final class i_2
{
	public final long a;
	public final long b;
	public final TimeUnit c;

	public i_2(long tokens, long time, TimeUnit unit)
	{
		this.a = tokens;
		this.b = time;
		this.c = unit;
	}
}
