/*
 * Handles the user's answer to the restart or delete confirmation that DorroFenDialog shows.
 * Cancelling does nothing. Confirming reads the owning dialog's activity, item id and optional
 * listener.
 */
package app.dorrofen;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.paint.util.AnalyticsUtils;
import app.paint.util.FlagStore;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;

import v4.ArtListener;
import app.callback.ConfirmCallback;

/**
 * Runs the confirmed restart or delete chosen in DorroFenDialog. Both paths clear the stored art
 * first.
 */
public final class ArtActionCallback implements ConfirmCallback {
    public final DorroFenDialog dialog;
    public final boolean isDelete;

    public ArtActionCallback(DorroFenDialog dialog, boolean isDelete) {
        this.dialog = dialog;
        this.isDelete = isDelete;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        DorroFenDialog dorroFenDialog = this.dialog;
        // The delete branch keeps the detail dialog open. It sets three store flags, refreshes the
        // listener and starts a background task with the dialog, while restart reopens the item
        // for painting.
        if (this.isDelete) {
            AnalyticsUtils.clearArt(dorroFenDialog.activity, dorroFenDialog.itemId);
            AnalyticsUtils.logEvent("my_art_delete");
            Toast.makeText(dorroFenDialog.activity, R.string.art_deleted, Toast.LENGTH_SHORT).show();
            FlagStore.setFlag(1);
            FlagStore.setFlag(2);
            FlagStore.setFlag(3);
            ArtListener artListener = dorroFenDialog.artCallback;
            // The listener may be null because the dialog accepts none, so the refresh is skipped
            // then.
            if (artListener != null) {
                artListener.onRefresh();
            }
            new Thread(new androidx.activity.TaskRunnable(dorroFenDialog, 13)).start();
            return;
        }
        AnalyticsUtils.clearArt(dorroFenDialog.activity, dorroFenDialog.itemId);
        AnalyticsUtils.logEvent("my_art_restart");
        // Dismissing first also unregisters the dialog from EventBus and releases its paint view
        // before the painting screen starts.
        dorroFenDialog.dismiss();
        AnalyticsUtils.logEvent("pic_click", dorroFenDialog.itemId);
        Activity activity = dorroFenDialog.activity;
        Intent intent = new Intent(activity, PlayArea.class);
        intent.putExtra("itemId", dorroFenDialog.itemId);
        // Uses the same request code 1111 as the dialog's continue button.
        activity.startActivityForResult(intent, 1111);
    }
}
