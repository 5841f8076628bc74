/*
 * Forwards event names to AnalyticsUtils; the constructor's arguments and the screen name go
 * unused.
 */
package app.tracking;

import android.content.Context;

import app.paint.util.AnalyticsUtils;

/**
 * An event logger opened on a context; events go to AnalyticsUtils.
 */
public final class EventTracker {

    public EventTracker(Context context, String appId) {
    }

    public void logEvent(String screen, String event) {
        AnalyticsUtils.logEvent(event);
    }
}
