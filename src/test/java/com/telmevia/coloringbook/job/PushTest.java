/*
 * Feeds data messages to PaintFirebaseMessagingService and checks the notification it posts, the
 * sound it plays and the intent behind it, then starts Launcher twice to check that the topic
 * subscription happens only once. An empty process list in the ActivityManager is set up in both
 * push tests, the case in which they expect a notification. Screen.run advances the main looper
 * while giving other threads real time, which the picture load and the launcher's timed steps
 * need.
 */
package com.telmevia.coloringbook.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.paint.util.PrefsUtil;
import app.paint.util.SoundManager;
import host.Screen;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void aPushInTheBackgroundPostsTheNotificationThatOpensLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With no running processes listed, the service finds no process of the app in the
		// foreground.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
		PaintFirebaseMessagingService service = Robolectric.setupService(PaintFirebaseMessagingService.class);
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("time", "20")));
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(NotificationChannels.NOTIFY_ID);
		assertEquals("channel_social_1", notification.getChannelId());
		assertTrue(shadowOf(SoundManager.instance.soundPool).wasResourcePlayed(R.raw.click_raw));
		// Sending the content intent, as a tap on the notification would, records the activity
		// start on the application.
		notification.contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Launcher.class.getName(), open.getComponent().getClassName());
		assertEquals("src_notify", open.getStringExtra("src"));
		// With time set to 20 the intent carries dot as night.
		assertEquals("night", open.getStringExtra("dot"));
	}

	@Test
	public void aPushWithAPictureAndAMalformedColourStillPostsItsNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
		File picture = new File(app.getFilesDir(), "push.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Map<String, String> data = new HashMap<>();
		data.put("time", "20");
		// u is a path to a local PNG, so loading it needs no network.
		data.put("u", picture.getPath());
		// A colour that cannot be parsed must not stop the notification.
		data.put("c", "not-a-colour");
		Robolectric.setupService(PaintFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// the picture loads on Glide's threads, then the notification is posted on the main looper
		for (int i = 0; i < 50 && shadowOf(manager).getNotification(NotificationChannels.NOTIFY_ID) == null; i++) {
			Thread.sleep(100);
			// Up to 50 rounds of 100 ms real sleep and 100 ms of looper time, about 5 s in all.
			Screen.run(100);
		}
		assertNotNull(shadowOf(manager).getNotification(NotificationChannels.NOTIFY_ID));
	}

	@Test
	public void theLauncherSubscribesToTheTopicOnce() throws Exception {
		// Two launches share one set of preferences, as two starts of the app would.
		for (int start = 0; start < 2; start++) {
			Robolectric.buildActivity(Launcher.class).setup();
			// the countdown, then the subscription check 5 s after the main screen
			Screen.run(20000);
		}
		// The preference is left holding s once the subscription has succeeded.
		assertEquals("s", PrefsUtil.getString2(RuntimeEnvironment.getApplication(), "sp:firebase:sub"));
		// Exactly one success log over both starts shows the second start did not subscribe again.
		assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.equals("firebase_subscribe_success")).count());
	}
}
