/*
 * Opens the theme's package page through ShareUtils.openAppPage and logs "theme_more_click" with
 * the theme id, ignoring repeat clicks.
 */
package app.ui;

import android.view.View;

import app.paint.util.AnalyticsUtils;
import app.paint.util.ShareUtils;

public final class ThemeMoreClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;
    public ThemeMoreClickListener(ThemeDialog d) { dialog = d; }
    @Override
    public final void onClick(View view) {
        // ignore clicks less than a second after the previous one
        long now = System.currentTimeMillis();
        boolean tooFast;
        // AnalyticsUtils.lastClickTime is static, so any code that reads it shares it, and it
        // moves only when a click is accepted. Example: a click accepted at t = 5000 means a click
        // at 5800 is ignored and a click at 6000 is accepted.
        if (now - AnalyticsUtils.lastClickTime < 1000L) {
            tooFast = true;
        } else {
            AnalyticsUtils.lastClickTime = now;
            tooFast = false;
        }
        if (tooFast) return;
        AnalyticsUtils.logEvent("theme_more_click", dialog.theme.getId());
        ShareUtils.openAppPage(
                dialog.activity,
                dialog.theme.getPackageName());
    }
}
