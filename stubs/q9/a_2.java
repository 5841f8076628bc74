// Stand-in for Firebase Performance BuildConfig (obfuscated q9.a): a the enforce-default-log-source flag.
package q9;

public class a_2
{
	public static boolean a;
}
