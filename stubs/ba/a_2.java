// Stand-in for Firebase Performance AndroidApplicationInfo.Builder (obfuscated ba.a): n() newBuilder,
// g(name) setPackageName, h() setSdkVersion, i(version) setVersionName.
package ba;

public class a_2
{
	public static a_2 n()
	{
		return new a_2();
	}

	public void g(String packageName)
	{
	}

	public void h()
	{
	}

	public void i(String versionName)
	{
	}
}
