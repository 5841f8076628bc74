/*
 * Makes sure the social notification channel exists before anything is posted to it. Channels
 * exist only on Android 8.0 (API 26) and later, so on older releases only the id is returned.
 */
package com.telmevia.coloringbook.job;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification channel of the social notifications.
 */
public final class NotificationChannels {
    /** The one id the social notification is posted under; each post replaces the last. */
    public static final int NOTIFY_ID = 1;

    /** Creates the config's channel on API 26+ if it is missing, and returns its id. */
    public static String ensureChannel(Context context, SocialConfig.SampleSocialConfig cfg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Only a missing channel is created, so an existing channel keeps the settings it
            // already has.
            if (manager.getNotificationChannel(cfg.channelId) == null) {
                NotificationChannel channel = new NotificationChannel(cfg.channelId, cfg.channelName, cfg.importance);
                channel.setDescription(cfg.channelDescription);
                channel.enableVibration(cfg.vibrate);
                manager.createNotificationChannel(channel);
            }
        }
        // The id is returned on every API level, so callers can pass it to a notification builder
        // without a version check of their own.
        return cfg.channelId;
    }
}
