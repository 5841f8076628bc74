// Stand-in for Firebase Performance ConfigResolver (obfuscated s9.a): e() getInstance, a remote config
// manager, c device cache manager, d(flag) the cached value of a flag.
package s9;

public class a_2
{
	private static a_2 instance;

	public final RemoteConfigManager a = new RemoteConfigManager();
	public final DeviceCacheManager c = new DeviceCacheManager();

	public static synchronized a_2 e()
	{
		if (instance == null) instance = new a_2();
		return instance;
	}

	public Optional d(f_2 flag)
	{
		// The flag is ignored: any flag yields the last value stored by c.e.
		return new Optional(c.value);
	}

	public static final class RemoteConfigManager
	{
		public long getRemoteConfigValueOrDefault(String key, long defaultValue)
		{
			// Always the default; no remote config is fetched.
			return defaultValue;
		}
	}

	public static final class DeviceCacheManager
	{
		String value;

		public void e(String key, String value)
		{
			this.value = value;
		}
	}

	// Firebase Performance Optional: b() isAvailable, a() get.
	public static final class Optional
	{
		private final String value;

		Optional(String value)
		{
			this.value = value;
		}

		public boolean b()
		{
			return value != null;
		}

		public String a()
		{
			return value;
		}
	}
}
