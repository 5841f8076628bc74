// Stand-in for Firebase Performance FlgTransport (obfuscated aa.a): a transport factory provider and log source.
package aa;

public class a_2
{
	public a_2(Object transportFactoryProvider, String logSourceName)
	{
	}
}
