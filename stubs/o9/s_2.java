// Stand-in for Firebase Messaging ProxyNotificationInitializer (obfuscated o9.s): a(context) initialize.
package o9;

import android.content.Context;

public class s_2
{
	public static void a(Context context)
	{
	}
}
