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

import androidx.core.graphics.drawable.IconCompat;

import com.telmevia.coloringbook.Launcher;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.HashSet;

import app.display.ScreenUtils;

import y.c0_2;
import y.n_2;
import y.o_2;
import y.p_2;
import y.r_2;
import y.v_2;

/**
 * Handles the reply action of the social notification and reposts that notification showing the
 * typed comment.
 */
public class JobIntentService extends IntentService
{
    public JobIntentService()
    {
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent)
    {
        // Only intents with the "action.COMMENT" action are handled. A null intent or any other
        // action is ignored.
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            // The reply is read under "extra.COMMENT", the same key given to the remote input
            // below. If the bundle or the text is missing, nothing is posted.
            Bundle bundle = c0_2.a_2.b(intent);
            CharSequence comment = null;
            if (bundle != null) {
                comment = bundle.getCharSequence("extra.COMMENT");
            }
            if (comment != null) {
                // Reuse the last notification builder when there is one
                r_2 nb = ScreenUtils.notificationBuilder;

                if (nb == null) {
                    // getConfig keeps the first config it created, so these empty arguments only
                    // apply when no config exists yet.
                    SocialConfig.SampleSocialConfig cfg = SocialConfig.getConfig("", "");

                    p_2 style = new p_2();
                    Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), cfg.smallIconRes);
                    IconCompat icon = null;
                    // decodeResource can return null; the style icon then stays null.
                    if (largeBitmap != null) {
                        icon = new IconCompat(1);
                        icon.b = largeBitmap;
                    }
                    style.e = icon;
                    style.b = r_2.b(cfg.senderName);
                    style.c = r_2.b(cfg.body);
                    style.d = true;

                    Intent launchIntent = new Intent(this, Launcher.class);

                    // Parent activity chain of the launcher; collected but not passed on
                    ArrayList<Intent> parentIntents = new ArrayList<>();
                    ComponentName launcherComponent = new ComponentName(this, Launcher.class);
                    int insertAt = parentIntents.size();
                    try {
                        for (Intent parent = n_2.b(this, launcherComponent); parent != null; parent = n_2.b(this,
                                parent.getComponent())) {
                            // Every ancestor is inserted at the same index, so older parents land
                            // before those found earlier and the list runs from the root down.
                            parentIntents.add(insertAt, parent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        // A parent entry naming an unknown component aborts the whole reply
                        // handling.
                        throw new IllegalArgumentException(e);
                    }
                    parentIntents.add(launchIntent);
                    PendingIntent pending = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    String replyLabel = getString(R.string.loading);

                    HashSet allowed = new HashSet();
                    Bundle resultExtras = new Bundle();

                    c0_2 remoteInput = new c0_2("extra.COMMENT", replyLabel, cfg.choices, true, resultExtras, allowed);

                    // The reply comes back to this service with the action checked at the top, so
                    // each reply runs this method again.
                    Intent replyIntent = new Intent(this, JobIntentService.class);
                    replyIntent.setAction("action.COMMENT");

                    PendingIntent replyPendingIntent = PendingIntent.getService(this, 0, replyIntent, 0);

                    IconCompat icon2 = IconCompat.b("", 2131689472);
                    Bundle actionExtras = new Bundle();
                    CharSequence replyLabel2 = r_2.b(replyLabel);

                    ArrayList<c0_2> remotes = new ArrayList<>();
                    remotes.add(remoteInput);

                    // Inputs without free text and choices but with data types go apart
                    ArrayList<c0_2> dataOnlyRemotes = new ArrayList<>();
                    ArrayList<c0_2> textRemotes = new ArrayList<>();
                    for (c0_2 input : remotes) {
                        boolean dataOnly = false;
                        if (!input.d) {
                            CharSequence[] ch = input.c;
                            if ((ch == null || ch.length == 0) && input.g != null && !input.g.isEmpty()) {
                                dataOnly = true;
                            }
                        }

                        if (dataOnly) {
                            dataOnlyRemotes.add(input);
                        } else {
                            textRemotes.add(input);
                        }
                    }
                    // An empty group is passed on as null, not as a zero-length array.
                    c0_2[] array = dataOnlyRemotes.isEmpty() ? null : dataOnlyRemotes.toArray(new c0_2[dataOnlyRemotes.size()]);
                    c0_2[] array2 = textRemotes.isEmpty() ? null : textRemotes.toArray(new c0_2[textRemotes.size()]);

                    o_2 action = new o_2(icon2, replyLabel2, replyPendingIntent, actionExtras, array2, array, true, 0, true, false, false);
                    nb = new r_2(getApplicationContext(), null);
                    // Stored before its fields are filled. Later replies reuse it and skip all the
                    // setup above.
                    ScreenUtils.notificationBuilder = nb;

                    nb.e(style);
                    nb.e = r_2.b(cfg.title);
                    nb.f = r_2.b(cfg.text);
                    nb.u.icon = 2131689472;
                    nb.d(BitmapFactory.decodeResource(getResources(), 2131689472));
                    nb.g = pending;
                    nb.q = getResources().getColor(2131099714);
                    nb.b.add(action);
                    nb.o = "social";
                    nb.j = 1;
                    nb.r = 0;
                    for (String person : cfg.people) {
                        if (person != null && !person.isEmpty()) {
                            nb.v.add(person);
                        }
                    }

                }

                // Holds only the latest comment; an earlier one is replaced, not kept.
                nb.m = new CharSequence[]{comment};

                Notification notification = nb.a();

                Context context = getApplicationContext();
                (new v_2(context)).b(notification);


            }
        }
    }
}
