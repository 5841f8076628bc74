/*
 * Starts the default Firebase app, which must happen before any messaging code uses it.
 */
package app.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the default Firebase app that messaging runs on.
 */
public final class MessagingHelper {
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
