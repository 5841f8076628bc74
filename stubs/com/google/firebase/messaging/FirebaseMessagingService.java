// Stand-in for Firebase Cloud Messaging FirebaseMessagingService: a plain service whose callbacks a test
// (or push delivery) calls directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service
{
	public void onMessageReceived(RemoteMessage message)
	{
	}

	public void onDeletedMessages()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
