// Stand-in for Firebase FirebaseOptions (obfuscated field b: the application id).
package com.google.firebase;

public final class FirebaseOptions
{
	public final String b;

	public FirebaseOptions(String applicationId)
	{
		this.b = applicationId;
	}
}
