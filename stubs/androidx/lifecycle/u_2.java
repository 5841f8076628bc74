// Stand-in for AndroidX Lifecycle ProcessLifecycleOwner (obfuscated lifecycle.u, lifecycle-process is not
// in the build): b started counter, c resumed counter, d pause sent, f stop sent, h its registry
// (f(event) handleLifecycleEvent).
package androidx.lifecycle;

public class u_2
{
	public int b;
	public int c;
	public boolean d = true;
	public boolean f = true;
	public final Registry h = new Registry();

	public static class Registry
	{
		/**
		 * Events reach no observer here, unlike in LifecycleRegistry.
		 */
		public void f(h_2.a_2 event)
		{
		}
	}
}
