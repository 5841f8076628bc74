/*
 * Routes one click to one of several targets, chosen by the type passed to the constructor. The
 * target must be of the class that its type expects, or the cast throws ClassCastException. Type 0
 * saves a finished artwork, 1 opens a web page from settings and 2 closes the exit dialog and its
 * activity. Type 3 and any other value hand the click to external handlers.
 */
package app.coloring.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.ExitDialog;
import app.paint.util.AnalyticsUtils;
import app.ui.SettingsFragment;

import com.telmevia.coloringbook.Completed;
import com.vungle.ads.n0_2;
import com.yandex.div.internal.widget.SelectView;

public final class ClickHandler implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0: {
                Completed completed = (Completed) obj;
                // Saving runs only when the permission check returns true; otherwise the click
                // does nothing more here.
                if (AnalyticsUtils.checkStoragePermission(completed, 0)) {
                    completed.saveArtwork(false);
                }
                return;
            }
            case 1: {
                // open the web page in a browser
                Fragment fragment = (SettingsFragment) obj;
                Context activity = fragment.getActivity();
                // getActivity is null when the fragment is not attached, and in that case the
                // click is ignored.
                if (activity != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.example/"));
                    activity.startActivity(intent);
                }
                return;
            }
            case 2: {
                ExitDialog exitDialog = (ExitDialog) obj;
                exitDialog.dismiss();
                exitDialog.activity.finish();
                return;
            }
            case 3:
                n0_2.d((n0_2) obj, view);
                return;
            default:
                SelectView.e((SelectView) obj, view);
                return;
        }
    }
}
