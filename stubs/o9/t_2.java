// Stand-in for Firebase Messaging ProxyNotificationPreferences (obfuscated o9.t): a(context) its preferences.
package o9;

import android.content.Context;
import android.content.SharedPreferences;

public class t_2
{
	public static SharedPreferences a(Context context)
	{
		return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
	}
}
