// Stand-in for an unidentified library class (obfuscated dc.a) with the static a(instance).
package dc;

public class a_2
{
	public static void a(a_2 instance)
	{
	}
}
