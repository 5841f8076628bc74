// Stand-in for Firebase Performance TraceMetric (obfuscated ba.m): z() newBuilder; its builder a_2 has
// q(name) setName, o(µs) setClientStartTimeUs, p(µs) setDurationUs, j(metric) addSubtraces, build().
package ba;

public class m_2
{
	public static a_2 z()
	{
		return new a_2();
	}

	public static final class a_2
	{
		public void q(String name)
		{
		}

		public void o(long startUs)
		{
		}

		public void p(long durationUs)
		{
		}

		public void j(m_2 subtrace)
		{
		}

		/**
		 * Returns an empty metric here; the values set on the builder are dropped.
		 */
		public m_2 build()
		{
			return new m_2();
		}
	}
}
