// Stand-in for an unidentified library class (obfuscated j9.d) with a(flag).
package j9;

public class d_2
{
	public void a(boolean flag)
	{
	}
}
