/*
 * Turns a push data map into a notification that uses a custom layout. handleMessage picks a
 * NotificationLabel, either from key "t" or from the hour in "time" looked up in timeOfDayByHour,
 * stores it in label, and calls notifyIfBackground. That method posts only when the app's process
 * is not in the foreground and notifications are enabled. It also sets notificationManager, which
 * showBigPicture and showNotification depend on, so they must run after it. showBigPicture may
 * load an image from "u" asynchronously before posting, and it stores its builder in
 * ScreenUtils.notificationBuilder for JobIntentService to reuse when a reply arrives.
 */
package com.telmevia.coloringbook.job;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.RemoteViews;

import app.display.ScreenUtils;

import app.paint.util.AnalyticsUtils;
import app.paint.util.SoundManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import label.NotificationLabel;

public final class SocialNotifier
{
	public static final SocialNotifier instance = new SocialNotifier();

	// State
	public static final HashMap timeOfDayByHour = new HashMap();
	/**
	 * Null until notifyIfBackground assigns it; both posting paths call notify on it.
	 */
	public NotificationManagerCompat notificationManager;
	public NotificationLabel label = new NotificationLabel(""); // Style of the next notification

	static
	{
		timeOfDayByHour.put("10", new NotificationLabel("morning"));
		timeOfDayByHour.put("16", new NotificationLabel("afternoon"));
		timeOfDayByHour.put("20", new NotificationLabel("night"));
	}

	public final void handleMessage(Context context, Map<String, String> msg)
	{
		try
		{
			// The tag is also passed on as the notification description; when "t" is absent it
			// stays "", so the layout text is not set.
			String tag = "";

			if (msg.containsKey("t"))
			{
				tag = msg.get("t");
				this.label = new NotificationLabel(tag);
				AnalyticsUtils.logEvent("notify_arrive",tag);
			}
			else
			{
				String dot = "16";

				if (msg.containsKey("time"))
				{
					dot = msg.get("time");
				}

				// Examples: "time" = "20" gives the night label; "time" = "9" is not a key, so the
				// label gets an empty name; no "time" key falls back to "16", the afternoon label.
				if (!timeOfDayByHour.containsKey(dot))
				{
					this.label = new NotificationLabel("");
				}
				else
				{
					this.label = (NotificationLabel) timeOfDayByHour.get(dot);
				}
				AnalyticsUtils.logEvent("notify_arrive",label.name);
			}

			notifyIfBackground(context, tag, msg);

		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any exception from choosing the label or from the background check is logged here
			// with its stack trace.
			AnalyticsUtils.logEvent("unexpected", e.getMessage()+":"+AnalyticsUtils.stackTraceOf(e));
		}

	}

	@SuppressLint("WrongConstant")
	public final void showBigPicture(final Context context, final String description, final Map<String, String> msg)
	{
		// getConfig uses the description only on its first call in the process.
		SocialConfig.SampleSocialConfig cfg = SocialConfig.getConfig(description, description);
		String channelId = NotificationChannels.ensureChannel(context, cfg);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		ScreenUtils.notificationBuilder = builder;

		final Intent intent = new Intent(context, Launcher.class);
		intent.putExtra("src", "src_notify");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		builder.setSmallIcon(R.mipmap.ic_launcher);
		// DEFAULT_ALL includes the lights, so the builder also sets FLAG_SHOW_LIGHTS.
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setCategory("social");
		builder.setPriority(cfg.priority);
		builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);


		// The label is captured here so the later Glide callback uses the label chosen for this
		// message, even if handleMessage replaces this.label in the meantime.
		final NotificationLabel notificationLabel = this.label;

		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_social);
		// An empty description leaves the layout's own text in place.
		if (!"".equals(description))
		views.setTextViewText(R.id.notify_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));

		if (notificationLabel != null)
		{
			// Color.parseColor throws IllegalArgumentException on a malformed colorHex; the
			// exception reaches notifyIfBackground's catch, so nothing is posted and "notify_show"
			// is not logged.
			views.setTextColor(R.id.notify_text, Color.parseColor("#" + notificationLabel.colorHex));
			views.setImageViewResource(R.id.notify_image, notificationLabel.iconRes);
		}

		// With a non-empty "u" URL, posting waits for Glide to load the image; without one, the
		// notification is posted at once.
		if (msg.containsKey("u") && !"".equals(msg.get("u")))
		{
			RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
					.load(msg.get("u"));
			request.into(new CustomTarget<Bitmap>()
			{
				@Override
				public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
				{
					views.setImageViewBitmap(R.id.notify_image, resource);

					// "c" is accepted with or without a leading '#'. A malformed value keeps the
					// text colour set above.
					if (msg.containsKey("c") && !"".equals(msg.get("c")))
					{
						String hex = (String) msg.get("c");

						if (!hex.startsWith("#"))
						{
							hex = "#".concat(hex);
						}

						try
						{
							views.setTextColor(R.id.notify_text, Color.parseColor(hex));
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
						}
					}

					// On this path the "dot" extra is the description, while the other two paths
					// put the label's name.
					intent.putExtra("dot", description);
					// Request code 1111 is also used in showNotification; FLAG_UPDATE_CURRENT
					// gives the shared PendingIntent the newest extras.
					PendingIntent clickIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					builder.setContent(views);
					builder.setContentIntent(clickIntent);
					Notification notification = builder.build();
					// The assignment replaces every flag the builder set with FLAG_AUTO_CANCEL
					// alone.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(NotificationChannels.NOTIFY_ID, notification);
					// The SoundManager is created on the first notification and reused after that.
					if (SoundManager.instance == null)
					{
						SoundManager.instance = new SoundManager(context);
					}
					SoundManager.instance.playClick();
				}


				@Override
				public final void onLoadFailed(Drawable placeholder)
				{
					// The label of this message, captured above. The layout keeps its default image.
					showNotification(context, builder, notificationLabel, intent, views);
				}

				@Override
				public final void onLoadCleared(Drawable placeholder)
				{
				}
			});
		}
		else
		{
			showNotification(context, builder, this.label, intent, views);
		}

	}


	public final void notifyIfBackground(final Context context, final String description, final Map<String, String> msg)
	{
		// The app counts as foreground only if some running process has the package's name and
		// IMPORTANCE_FOREGROUND; a null process list counts as background.
		ActivityManager activityManager= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		boolean isInBackground = true;
		if (procInfos != null)
		{
			for (ActivityManager.RunningAppProcessInfo processInfo : procInfos)
			{
				if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance ==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				{
					isInBackground = false;
					break;
				}
			}
		}

		if (!isInBackground)
		{
			// The logged value is the current hour of the day, 0 to 23.
			AnalyticsUtils.logEvent("notify_app_foreground", ""+Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		}
		else
		{
			notificationManager = NotificationManagerCompat.from(context);

			// When areNotificationsEnabled() is false, only notify_disable is logged and nothing is shown.
			if (!notificationManager.areNotificationsEnabled())
			{
				AnalyticsUtils.logEvent("notify_disable");
			}
			else
			{
				try
				{
					// Exceptions are printed and not rethrown. With an image URL, "notify_show" is
					// logged as soon as the load has started, before the notification is posted.
					this.showBigPicture(context, description, msg);
					AnalyticsUtils.logEvent("notify_show");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public final void showNotification(final Context context, NotificationCompat.Builder builder, NotificationLabel notificationLabel, Intent intent, RemoteViews views)
	{
		// For example, a message with no "t" and no "time" puts "afternoon" here.
		intent.putExtra("dot", notificationLabel.name);

		PendingIntent clickIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		builder.setContent(views);
		builder.setContentIntent(clickIntent);

		Notification n = builder.build();
		n.flags = Notification.FLAG_AUTO_CANCEL;

		// notificationManager must already be set by notifyIfBackground, or this call throws
		// NullPointerException.
		notificationManager.notify(NotificationChannels.NOTIFY_ID, n);

		if (SoundManager.instance == null)
		{
			SoundManager.instance = new SoundManager(context);
		}

		SoundManager.instance.playClick();
	}
}
