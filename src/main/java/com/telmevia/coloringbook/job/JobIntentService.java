/*
 * Handles a reply typed into the notification's inline reply action and posts the notification
 * again with that reply shown as its input history. The notification builder is shared through
 * ScreenUtils.notificationBuilder, where SocialNotifier.showBigPicture also stores its builder.
 * When no builder is stored yet, a big-picture notification is built from SocialConfig, with a
 * reply action whose PendingIntent targets this same service and action, so later replies come
 * back here. Posting uses NotificationChannels.NOTIFY_ID, the same id SocialNotifier uses, so the
 * new notification replaces the one already shown.
 */
package com.telmevia.coloringbook.job;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.R;

import java.util.ArrayList;

import app.display.ScreenUtils;

public class JobIntentService extends IntentService
{
    public JobIntentService()
    {
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent)
    {
        // Only intents with action "action.COMMENT" are handled, which is the action set on
        // replyIntent below; a null intent or any other action does nothing.
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            // The results bundle is null when the intent carries no RemoteInput results; comment
            // then stays null and nothing is posted.
            Bundle bundle = RemoteInput.getResultsFromIntent(intent);
            CharSequence comment = null;
            if (bundle != null) {
                // The key must match the result key given to RemoteInput.Builder below, or the
                // reply text is never found.
                comment = bundle.getCharSequence("extra.COMMENT");
            }
            if (comment != null) {
                // Reuse the last notification builder when there is one
                NotificationCompat.Builder nb = ScreenUtils.notificationBuilder;

                if (nb == null) {
                    // getConfig returns the existing singleton if one exists, so these empty
                    // strings take effect only when no config was created yet; title, sender name
                    // and body are then empty.
                    SocialConfig.SampleSocialConfig cfg = SocialConfig.getConfig("", "");

                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                    Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), cfg.smallIconRes);
                    // decodeResource can return null; the style picture then stays null.
                    style.bigPicture(largeBitmap);
                    style.setBigContentTitle(cfg.senderName);
                    style.setSummaryText(cfg.body);

                    Intent launchIntent = new Intent(this, Launcher.class);

                    // Parent activity chain of the launcher; collected but not passed on
                    ArrayList<Intent> parentIntents = new ArrayList<>();
                    ComponentName launcherComponent = new ComponentName(this, Launcher.class);
                    int insertAt = parentIntents.size();
                    try {
                        // The loop climbs the parent-activity metadata from Launcher until
                        // getParentActivityIntent returns null. insertAt stays 0 because the list
                        // was empty when it was read, so each older ancestor is inserted at the
                        // front and the topmost parent ends up first.
                        for (Intent parent = NavUtils.getParentActivityIntent(this, launcherComponent); parent != null; parent = NavUtils.getParentActivityIntent(this,
                                parent.getComponent())) {
                            parentIntents.add(insertAt, parent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        // The lookup failure is rethrown unchecked, so it leaves onHandleIntent
                        // and no notification is posted.
                        throw new IllegalArgumentException(e);
                    }
                    parentIntents.add(launchIntent);
                    // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for
                    // an equal intent is reused and gets this intent's extras.
                    PendingIntent pending = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String replyLabel = getString(R.string.loading);

                    Bundle resultExtras = new Bundle();

                    // Canned replies come from cfg.choices, and free-form text is also allowed;
                    // the typed text comes back under "extra.COMMENT".
                    RemoteInput remoteInput = new RemoteInput.Builder("extra.COMMENT").setLabel(replyLabel).setChoices(cfg.choices)
                            .setAllowFreeFormInput(true).addExtras(resultExtras).build();

                    Intent replyIntent = new Intent(this, JobIntentService.class);
                    replyIntent.setAction("action.COMMENT");

                    // FLAG_MUTABLE lets the system add the RemoteInput results to replyIntent when
                    // it is sent; an immutable PendingIntent would arrive without the reply text.
                    PendingIntent replyPendingIntent = PendingIntent.getService(this, 0, replyIntent, PendingIntent.FLAG_MUTABLE);

                    IconCompat icon = IconCompat.createWithResource(this, R.mipmap.ic_launcher);
                    Bundle actionExtras = new Bundle();

                    NotificationCompat.Action action = new NotificationCompat.Action.Builder(icon, replyLabel, replyPendingIntent)
                            .addExtras(actionExtras).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
                    nb = new NotificationCompat.Builder(getApplicationContext(), NotificationChannels.ensureChannel(this, cfg));
                    // Once the builder is stored, later replies skip this whole block and reuse
                    // it, including its style, action and people.
                    ScreenUtils.notificationBuilder = nb;

                    nb.setStyle(style);
                    nb.setContentTitle(cfg.title);
                    nb.setContentText(cfg.text);
                    nb.setSmallIcon(R.mipmap.ic_launcher);
                    nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    nb.setContentIntent(pending);
                    nb.setColor(getResources().getColor(R.color.notify_accent));
                    nb.addAction(action);
                    nb.setCategory("social");
                    nb.setPriority(NotificationCompat.PRIORITY_HIGH);
                    nb.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                    // Null or empty entries in cfg.people are skipped.
                    for (String person : cfg.people) {
                        if (person != null && !person.isEmpty()) {
                            nb.addPerson(person);
                        }
                    }

                }

                // Each call replaces the history with only the latest reply, so earlier replies
                // are not shown. The value stays on the shared builder until the next reply
                // overwrites it.
                nb.setRemoteInputHistory(new CharSequence[]{comment});

                Notification notification = nb.build();

                Context context = getApplicationContext();
                // The shared NOTIFY_ID replaces any notification already posted under that id.
                NotificationManagerCompat.from(context).notify(NotificationChannels.NOTIFY_ID, notification);


            }
        }
    }
}
