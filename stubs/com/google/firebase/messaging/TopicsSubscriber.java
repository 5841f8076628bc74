// Stand-in for Firebase Messaging TopicsSubscriber: subscriptions complete at once, with no network.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class TopicsSubscriber
{
	public Task<Void> subscribeToTopic(String topic)
	{
		return Task.forResult(null);
	}
}
