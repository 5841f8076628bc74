// Stand-in for Firebase Performance AppStateMonitor (obfuscated r9.a): a() getInstance, h the app state callbacks.
package r9;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class a_2
{
	private static a_2 instance;

	public final Set<WeakReference<?>> h = new HashSet<>();

	public static synchronized a_2 a()
	{
		if (instance == null) instance = new a_2();
		return instance;
	}
}
