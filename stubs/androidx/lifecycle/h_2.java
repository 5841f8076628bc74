// Stand-in for AndroidX Lifecycle Lifecycle (obfuscated lifecycle.h): a_2 its Event.
package androidx.lifecycle;

public abstract class h_2
{
	/**
	 * Lacks the other values of Lifecycle.Event.
	 */
	public enum a_2
	{
		ON_PAUSE,
		ON_STOP
	}
}
