/*
 * Receives Firebase Cloud Messaging messages and passes each data map, with the base context, to
 * ArtRepository.handlePushData. Any exception is printed and not rethrown, and a notice of deleted
 * messages is ignored.
 */
package com.telmevia.coloringbook.job;

import app.repository.ArtRepository;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PaintFirebaseMessagingService extends FirebaseMessagingService
{
	@Override
	public final void onMessageReceived(RemoteMessage message)
	{
		try
		{
			ArtRepository.handlePushData(getBaseContext(), message.getData());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onDeletedMessages() { }
}
