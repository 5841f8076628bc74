// Stand-in for Firebase Performance ApplicationInfo.Builder (obfuscated ba.c): s() newBuilder,
// l(id) setGoogleAppId, i(info) setAndroidAppInfo.
package ba;

public class c_2
{
	public static c_2 s()
	{
		return new c_2();
	}

	public void l(String googleAppId)
	{
	}

	public void i(a_2 androidAppInfo)
	{
	}
}
