// Stand-in for Firebase Performance RateLimiter (obfuscated aa.c): d and e are its trace and network
// limiters; each has d rate, e capacity, g/h foreground/background rate, i/j foreground/background capacity.
package aa;

import android.content.Context;

import com.google.firebase.perf.util.i_2;

public class c_2
{
	public final a_2 d = new a_2();
	public final a_2 e = new a_2();

	public c_2(Context context, i_2 rate)
	{
	}

	public static final class a_2
	{
		public i_2 d;
		public long e;
		public i_2 g;
		public i_2 h;
		public long i;
		public long j;
	}
}
