// Stand-in for Google Play services cloud messaging Rpc: nothing to retain, no proxied notification.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;

public class Rpc
{
	/**
	 * Completes at once with null.
	 */
	public Task<Void> setRetainProxiedNotifications(boolean retain)
	{
		return Task.forResult(null);
	}

	public Task<CloudMessage> getProxiedNotificationData()
	{
		return Task.forResult(null);
	}
}
