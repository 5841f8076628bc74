// Stand-in for AndroidX Core TraceCompat (obfuscated g0.i); a_2 its Api18Impl: a(name) beginSection,
// b() endSection.
package g0;

import android.os.Trace;

public class i_2
{
	public static class a_2
	{
		public static void a(String sectionName)
		{
			Trace.beginSection(sectionName);
		}

		public static void b()
		{
			Trace.endSection();
		}
	}
}
