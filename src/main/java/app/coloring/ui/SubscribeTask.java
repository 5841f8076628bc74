/*
 * Initializes MessagingHelper, then subscribes the device to the base messaging topic. The
 * subscription completes later in its own callback: success stores s under sp:firebase:sub and
 * logs an event, while failure is ignored. Exceptions thrown while starting the request are
 * printed and not rethrown.
 */
package app.coloring.ui;

import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;
import app.push.MessagingHelper;

import com.telmevia.coloringbook.Launcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class SubscribeTask implements Runnable {
    public final Launcher launcher;

    public SubscribeTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        try {
            MessagingHelper.initialize(this.launcher.getApplicationContext());
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance();
            }
            messaging.getClass();
            messaging.subscribeToTopic("base").addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        // Written only on success, so the key stays absent after a failed
                        // subscription.
                        PrefsUtil.putString(SubscribeTask.this.launcher, "sp:firebase:sub", "s");
                        AnalyticsUtils.logEvent("firebase_subscribe_success");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
