// Stand-in for AndroidX Activity ComponentActivity.ReportFullyDrawnExecutorApi16Impl (obfuscated
// ComponentActivity.f, not in activity 1.0.0): c the pending Runnable.
package androidx.activity;

public class f_2
{
	public Runnable c;
}
