// Stand-in for Firebase FirebaseApp: one default app, with no network. Obfuscated members a (the context),
// a() (its not-deleted check), c (options) and h() (data collection enabled) are the ones callers read.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp
{
	private static FirebaseApp instance;

	public final Context a;
	public final FirebaseOptions c;

	FirebaseApp(Context context)
	{
		this.a = context;
		// The application id comes from the package name rather than from resources, as Firebase
		// reads it.
		this.c = new FirebaseOptions(context.getPackageName());
	}

	public static synchronized FirebaseApp initializeApp(Context context)
	{
		if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
		return instance;
	}

	public static synchronized FirebaseApp getInstance()
	{
		if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
		return instance;
	}

	public Context getApplicationContext()
	{
		return a;
	}

	public void a()
	{
	}

	public boolean h()
	{
		return true;
	}
}
