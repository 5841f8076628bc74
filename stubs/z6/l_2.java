// Stand-in for an unidentified library class (obfuscated z6.l): d with c(listener).
package z6;

public class l_2
{
	public final Holder d = new Holder();

	public static class Holder
	{
		public void c(Object listener)
		{
		}
	}
}
