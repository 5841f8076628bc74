// Stand-in for Firebase Messaging WithinAppServiceConnection (obfuscated c); a_2 is its BindRequest (a: the
// intent, b: its completion source).
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class c_2
{
	public static final class a_2
	{
		public final Intent a;
		public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

		public a_2(Intent intent)
		{
			this.a = intent;
		}
	}
}
