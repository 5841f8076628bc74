package com.telmevia.coloringbook.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.coloring.ui.SubscribeTask;
import app.paint.util.PrefsUtil;
import app.paint.util.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void aPushInTheBackgroundPostsTheNotificationThatOpensLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
		SoundManager.instance = null;
		PaintFirebaseMessagingService service = Robolectric.setupService(PaintFirebaseMessagingService.class);
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("time", "20")));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(NotificationChannels.NOTIFY_ID);
		assertEquals("channel_social_1", notification.getChannelId());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Launcher.class.getName(), open.getComponent().getClassName());
		assertEquals("src_notify", open.getStringExtra("src"));
		assertEquals("night", open.getStringExtra("dot"));
		shadowOf(Looper.getMainLooper()).idle();
		SoundManager.instance.playClick();
		assertTrue(shadowOf(SoundManager.instance.soundPool).wasResourcePlayed(R.raw.click_raw));
	}

	@Test
	public void theTopicSubscriptionIsStored() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).get();
		new SubscribeTask(launcher).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("s", PrefsUtil.getString2(launcher, "sp:firebase:sub"));
	}
}
