/*
 * Holds the text, icon, reply choices and channel settings for the social notification as a
 * singleton created on demand. Both JobIntentService and SocialNotifier get it through getConfig,
 * so whichever calls first fixes the title and content for the rest of the process. The channel
 * fields on BaseConfig are public and mutable, while the notification content fields of
 * SampleSocialConfig are final.
 */
package com.telmevia.coloringbook.job;

import text.TextUtil;

import java.util.ArrayList;
import com.telmevia.coloringbook.R;

// Settings of the social notification and of its channel
public final class SocialConfig
{
	// Base
	public static abstract class BaseConfig {

		public String title;
		public String text;
		public int priority;
		public String channelId;
		public String channelName;
		public String channelDescription;
		public int importance;
		public boolean vibrate;

	}

	// Sample with reply choices
	public final static class SampleSocialConfig extends SocialConfig.BaseConfig
	{
		/**
		 * volatile lets the double-checked locking in getConfig hand other threads a fully
		 * constructed instance.
		 */
		public static volatile SampleSocialConfig instance;

		public final String senderName;
		public final int smallIconRes;
		public final CharSequence[] choices;
		public final ArrayList<String> people;
		public final String body;

		public SampleSocialConfig(String title, String content)
		{
			this.title = title;
			// The notification text is the content with a fixed prefix added in front.
			text = TextUtil.concat("\uD83C\uDFA8 ", content);
			priority = 1;
			// JobIntentService decodes this drawable as the big picture of its notification.
			smallIconRes = R.drawable.placeholder_pic;
			senderName = title;
			body = content;
			choices = new CharSequence[]{"Yes", "No", "Maybe?"};

			people = new ArrayList<>();
			people.add("Bob Smith");

			channelId = "channel_social_1";
			channelName = "Sample Social";
			channelDescription = "Sample Social Notifications";
			importance = 4;
			vibrate = true;
		}

		@Override
		public final String toString() {
            // For example, title "Hi" and content "x" give "Hi - " followed by the prefixed text.
            return title + " - " + text;
        }
	}

	// Created on the first call; later arguments are ignored
	public static SampleSocialConfig getConfig(String title, String content)
	{
		// The unsynchronized check skips the lock once the instance exists; the second check
		// inside the lock stops two threads from each creating one.
		if (SampleSocialConfig.instance == null)
		{
			SampleSocialConfig config;
			synchronized (SampleSocialConfig.class)
			{
				if (SampleSocialConfig.instance == null) {
					SampleSocialConfig.instance = new SampleSocialConfig(title, content);
				}
				config = SampleSocialConfig.instance;
			}
			// This writes back the same instance that was read inside the lock.
			SampleSocialConfig.instance = config;
		}
		return SampleSocialConfig.instance;
	}
}
