// Stand-in for AndroidX ProfileInstaller (obfuscated profileinstaller.c, not in the build):
// b(context, executor, diagnostics, force) writeProfile, a its EMPTY_DIAGNOSTICS. The build ships no
// baseline profile, so there is nothing to write.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public class c_2
{
	public static final Object a = new Object();

	public static void b(Context context, Executor executor, Object diagnostics, boolean forceWriteProfile)
	{
	}
}
