// Stand-in for Firebase Performance ConfigurationConstants.LogSourceName (obfuscated s9.f): a the instance,
// b the remote values mapped to log source names.
package s9;

import java.util.HashMap;
import java.util.Map;

public class f_2
{
	public static f_2 a;
	public static final Map<Long, String> b = new HashMap<>();
}
