// Stand-in for Firebase Cloud Messaging FirebaseMessaging: a fixed token and topic subscriptions that
// complete with no network. Obfuscated members used by callers: a (app), c (context), d (GmsRpc) and d()
// (retain proxied notifications), e() (start sync), f (auto-init), g (executor), i (topics subscriber task).
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

public class FirebaseMessaging
{
	private static FirebaseMessaging instance;

	public final FirebaseApp a;
	public final Context c;
	public final GmsRpc d = new GmsRpc();
	public final AutoInit f = new AutoInit();
	public final Executor g = Runnable::run;
	public final Task<TopicsSubscriber> i = Task.forResult(new TopicsSubscriber());

	FirebaseMessaging(FirebaseApp app)
	{
		this.a = app;
		this.c = app.getApplicationContext();
	}

	public static synchronized FirebaseMessaging getInstance()
	{
		if (instance == null) instance = new FirebaseMessaging(FirebaseApp.getInstance());
		return instance;
	}

	public Task<String> getToken()
	{
		// Always this fixed token with no Firebase registration, unlike the library.
		return Task.forResult("stub-fcm-token");
	}

	public Task<Void> subscribeToTopic(String topic)
	{
		return i.onSuccessTask(subscriber -> subscriber.subscribeToTopic(topic));
	}

	public boolean d()
	{
		return false;
	}

	public void e()
	{
	}

	public static final class AutoInit
	{
		public Boolean c;

		public void a()
		{
		}
	}
}
