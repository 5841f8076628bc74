/*
 * Shows one artwork's detail popup: a preview image, continue or save, restart, delete and share
 * buttons, and a watermark badge that can be removed after a rewarded ad. Saving runs through
 * saveArt, which writes the image and then reuses, copies or exports a video. Each outcome is
 * reported as a Message code to the inner MessageHandler, which drives toasts, logging, dismissal
 * and an optional share. Outside results come in through EventBus, registered in onCreate and
 * unregistered in dismiss, and through ArtActionCallback and WatermarkRemoveCallback, which write
 * back into the public fields. After dismiss, both handler and oilPaintView are null.
 */
package app.dorrofen;

import app.svg.ArtExporter;
import app.svg.ArtExportTask;

import app.repository.ArtRepository;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;
import app.paint.util.FileUtils;
import app.paint.util.GalleryUtils;
import app.paint.util.PrefsUtil;

import app.dialogs.AdPopupDialog;
import app.dialogs.MessageDialog;

import app.actions.ConfirmAction;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.telmevia.coloringbook.orm.DorroFen;
import com.telmevia.coloringbook.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayInputStream;
import java.io.File;

import kotlinx.coroutines.h0_2;

import org.greenrobot.eventbus.ThreadMode;

import share.DialogListener;

import v4.ArtListener;
import v4.AutoPlayListener;

import app.state.AppState;

public final class DorroFenDialog extends Dialog implements View.OnClickListener {
    public static final int MODE_DEFAULT = 0;
    public OilPaintImageView oilPaintView;
    public ImageView watermarkView;
    /**
     * Stays null until loadImage finds a stored record, then holds that record's sort colours for
     * the 6002 playback branch.
     */
    public String allSortColor;
    /**
     * Defaults to true and is set from the saved preference in onCreate or cleared by
     * WatermarkRemoveCallback; it is passed to image saving, video export and sharing.
     */
    public boolean watermarkEnabled = true;
    /**
     * When true, saveArt rebuilds both the image and the video even if the files exist; codes 1001
     * and 10011 reset it.
     */
    public boolean forceRegenerate = false;
    /**
     * Recorded by saveArt and read only by the 1001 branch to decide whether to start a share
     * after saving.
     */
    public boolean shareAfterSave = false;
    public String filledIds = "";
    public String filePath = "";
    public String previewPath = "";
    /**
     * Budget of SVG load attempts for the dialog's whole life; loadImage decrements it before each
     * try and nothing resets it.
     */
    public int retryCount = 3;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * creating the dialog; dismiss sets this field to null.
     */
    @SuppressLint({"HandlerLeak"})
    public MessageHandler handler = new MessageHandler();
    public final Activity activity;
    public final String itemId;
    /**
     * True switches the popup into finished mode: continue becomes save, and share and the
     * watermark badge are shown.
     */
    public final boolean isDorroFen;
    public final ArtListener artCallback;
    /**
     * Created once here, shown by saveArt and hidden at the start of every handled message.
     */
    public final AdPopupDialog loadingDialog;

    public class MessageHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            // Any message, whatever its code, first hides the loading popup, so every reply ends
            // the spinner.
            AdPopupDialog adPopupDialog = DorroFenDialog.this.loadingDialog;
            if (adPopupDialog != null && adPopupDialog.isShowing()) {
                adPopupDialog.dismiss();
            }
            // Code map: -10011 is a logged video error followed by 1001; 0 dismisses; 10011 logs a
            // finished export then sends 1001; -1002 logs a share error and dismisses; -1001 logs
            // a save failure only; 1001 is saved; 1002 logs a share; 6001 polls the network; 6002
            // starts playback. Any other code is ignored.
            int i = message.what;
            String str = DorroFenDialog.this.itemId;
            if (i != -10011) {
                if (i != 0) {
                    if (i != 10011) {
                        if (i == -1002) {
                            AnalyticsUtils.logEvent("unexpected", "MyArDetail share file error:" + message.obj);
                            dismiss();
                            return;
                        }
                        if (i != -1001) {
                            if (i != 1001) {
                                if (i != 1002) {
                                    if (i != 6001) {
                                        // The try covers only the 6002 branch, so exceptions from
                                        // the paint view calls are printed and swallowed.
                                        try {
                                            if (i == 6002) {
                                                OilPaintImageView oilPaintImageView = DorroFenDialog.this.oilPaintView;
                                                if (oilPaintImageView != null) {
                                                    // No saved progress falls back to default colours;
                                                    // for example filledIds left as "" by a missing
                                                    // record takes the useDefaultColors path.
                                                    if ("".equals(DorroFenDialog.this.filledIds) || "".equals(DorroFenDialog.this.allSortColor)) {
                                                        DorroFenDialog.this.oilPaintView.useDefaultColors();
                                                    } else {
                                                        DorroFenDialog.this.oilPaintView.setFilledIds(DorroFenDialog.this.filledIds);
                                                        DorroFenDialog.this.oilPaintView.setAllSortColors(DorroFenDialog.this.allSortColor);
                                                    }
                                                    // The null check matters because dismiss may clear
                                                    // oilPaintView before playback ends.
                                                    DorroFenDialog.this.oilPaintView.setAutoPlayListener(new AutoPlayListener() {
                                                        @Override
                                                        public final void onPlayFinished() {
                                                            OilPaintImageView oilPaintImageView2 = DorroFenDialog.this.oilPaintView;
                                                            if (oilPaintImageView2 != null) {
                                                                oilPaintImageView2.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                    // The export task is flagged running only if the
                                                    // view already has one.
                                                    ArtExportTask artExportTask = DorroFenDialog.this.oilPaintView.exportTask;
                                                    if (artExportTask != null) {
                                                        artExportTask.setRunning(true);
                                                    }
                                                }
                                            }
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                    }
                                    // Poll until the network is available before offering watermark removal
                                    if (ArtRepository.isNetworkAvailable()) {
                                        DorroFenDialog.this.watermarkView.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        // Rechecks every 200 ms with no limit until the network is
                                        // up or dismiss removes pending 6001 messages.
                                        sendEmptyMessageDelayed(6001, 200L);
                                        return;
                                    }
                                }
                                AnalyticsUtils.logEvent("pic_share", str);
                                return;
                            }
                            if (adPopupDialog != null && adPopupDialog.isShowing()) {
                                adPopupDialog.dismiss();
                            }
                            // Clearing the flag lets a second save reuse the files just written
                            // instead of rebuilding them.
                            DorroFenDialog.this.forceRegenerate = false;
                            Toast.makeText(DorroFenDialog.this.getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                            dismiss();
                            if (DorroFenDialog.this.shareAfterSave) {
                                // The share helper receives the activity, item id, watermark flag
                                // and this handler as its reply target.
                                DialogListener dialogListener = new DialogListener();
                                // dismiss has cleared the field, so the share result comes back here.
                                Handler handler = this;
                                dialogListener.activity = DorroFenDialog.this.activity;
                                dialogListener.itemId = str;
                                dialogListener.handler = handler;
                                dialogListener.watermarkEnabled = DorroFenDialog.this.watermarkEnabled;
                                dialogListener.start();
                                return;
                            }
                            return;
                        }
                        if (adPopupDialog != null && adPopupDialog.isShowing()) {
                            adPopupDialog.dismiss();
                        }
                        // The dialog stays open after a failed save, so the user can try again.
                        AnalyticsUtils.logEvent("pic_finish_save_error", "DorroFenView WHAT_SAVE_FAIL:" + message.obj);
                        return;
                    }
                    // A finished export is logged and then reported through the same 1001 path as
                    // a plain save.
                    DorroFenDialog.this.forceRegenerate = false;
                    AnalyticsUtils.logEvent("pic_finish_save", str);
                    sendEmptyMessage(1001);
                    return;
                }
                dismiss();
                return;
            }
            // A video error still counts as a save: the image was already written, so 1001 shows
            // the saved toast and may start the share.
            AnalyticsUtils.logEvent("pic_finish_save_error", "DorroFenView WHAT_SAVE_VIDEO_ERROR:" + message.obj);
            sendEmptyMessage(1001);
        }
    }

    public DorroFenDialog(Activity activity, String itemId, boolean isDorroFen, ArtListener artListener) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.itemId = itemId;
        this.isDorroFen = isDorroFen;
        this.artCallback = artListener;
        this.loadingDialog = new AdPopupDialog(activity);
    }

    /**
     * Reads the item's SVG through h0_2.svgPath and renders it with any saved progress, retrying
     * at once if the stream is missing. With retryCount 3, attempts run at 2, 1 and 0, and the
     * call that brings it to -1 stops.
     */
    public final void loadImage() {
        int i = this.retryCount - 1;
        this.retryCount = i;
        // A null view means the dialog was never created or is already dismissed; this call still
        // uses up one attempt.
        if (i < 0 || this.oilPaintView == null) {
            return;
        }
        String svgPath = h0_2.svgPath(getContext(), this.itemId);
        ByteArrayInputStream stream = FileUtils.openStream(svgPath);
        // Each retry is an immediate recursive call with no delay.
        if (stream == null) {
            // Retry until the retry count runs out
            loadImage();
            return;
        }
        // Without a stored record, the pick colour is "" and filledIds keeps its previous value,
        // which is "" on a fresh dialog.
        DorroFen R0 = ArtRepository.findArt(this.itemId);
        String str = "";
        if (R0 != null) {
            str = R0.getPickColor();
            this.filledIds = R0.getFilledIds();
            this.allSortColor = R0.getAllSortColor();
        }
        this.oilPaintView.renderArt(stream, true, this.filledIds, str, new ConfirmAction(this, 3));
    }

    /**
     * The argument is kept in shareAfterSave so the 1001 reply knows whether to share once saving
     * succeeds.
     */
    public final void saveArt(boolean shareAfterSave) {
        this.loadingDialog.show();
        // The user may back out of the spinner; the save itself carries on.
        this.loadingDialog.setCancelable(true);
        this.shareAfterSave = shareAfterSave;
        String str = this.itemId;
        this.filePath = GalleryUtils.getPaintImagePath(str);
        File file = new File(this.filePath);
        Activity activity2 = this.activity;
        // The image is written when the file is missing or after watermark removal; an existing
        // file with the flag false is kept as is.
        if (!file.exists() || this.forceRegenerate) {
            GalleryUtils.saveArtwork(activity2, this.filePath, this.itemId, this.watermarkEnabled);
        }
        // Without prepared state the video step is skipped and the save is reported with the image
        // alone.
        if (!AppState.isPrepared()) {
            this.handler.sendEmptyMessage(1001);
            return;
        }
        try {
            this.previewPath = GalleryUtils.getVideoPath(str);
            String g0 = h0_2.videoPath(activity2, this.itemId);
            // A cached video is reused unless regeneration is forced; it is copied to the gallery
            // path only when no copy exists there yet.
            if (new File(g0).exists() && !this.forceRegenerate) {
                if (!new File(this.previewPath).exists()) {
                    FileUtils.copyVideo(activity2, h0_2.videoPath(activity2, this.itemId), this.itemId);
                }
                this.handler.sendEmptyMessage(1001);
                return;
            }
            OilPaintImageView oilPaintImageView = this.oilPaintView;
            if (oilPaintImageView != null) {
                Application application = activity2.getApplication();
                MessageHandler messageHandler = this.handler;
                // The handler is passed on, so whatever the export posts arrives in handleMessage.
                oilPaintImageView.exportArt(application, messageHandler, this.itemId, h0_2.videoPath(activity2, this.itemId), this.watermarkEnabled);
            } else {
                // With no view left to export from, the save is still reported as done with the
                // image alone.
                this.handler.sendEmptyMessage(1001);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // The exception text travels in obj, which the -1001 branch includes in its log event.
            Message obtain = Message.obtain();
            obtain.what = -1001;
            obtain.obj = e2.getMessage();
            this.handler.sendMessage(obtain);
        }
    }

    @Override
    public final void dismiss() {
        // Teardown order: close the window, stop EventBus delivery, drop pending handler work,
        // then release the paint view and its export task.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        MessageHandler messageHandler = this.handler;
        if (messageHandler != null) {
            // Only codes 0, 6001 and 6002 are removed, so other codes already queued are still
            // handled after dismissal.
            messageHandler.removeMessages(0);
            this.handler.removeMessages(6001);
            this.handler.removeMessages(6002);
            // Clearing the field does not stop the handler object; messages it already owns, or
            // sends to itself, are still processed.
            this.handler = null;
        }
        OilPaintImageView oilPaintImageView = this.oilPaintView;
        if (oilPaintImageView != null) {
            oilPaintImageView.release();
            // Assigning to ArtExporter shows that OilPaintImageView inherits the exportTask field
            // from that type.
            ArtExporter artExporter = this.oilPaintView;
            ArtExportTask artExportTask = artExporter.exportTask;
            if (artExportTask != null) {
                try {
                    // If stop throws, the error is printed and exportTask stays set on the view.
                    artExportTask.stop();
                    artExporter.exportTask = null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            this.oilPaintView = null;
        }
        System.gc();
    }

    @Override
    public final void onClick(View view) {
        String str = this.itemId;
        try {
            int id = view.getId();
            Activity activity = this.activity;
            // In finished mode this button saves after a storage permission check with request
            // code 0; otherwise it opens PlayArea to continue painting with request code 1111.
            if (id == R.id.frame_continue) {
                if (this.isDorroFen) {
                    if (AnalyticsUtils.checkStoragePermission(activity, 0)) {
                        saveArt(false);
                        return;
                    }
                    // A failed permission check returns without saving.
                    return;
                }
                AnalyticsUtils.logEvent("pic_click", str);
                AnalyticsUtils.logEvent("my_art_continue");
                dismiss();
                Intent intent = new Intent(activity, PlayArea.class);
                intent.putExtra("itemId", str);
                activity.startActivityForResult(intent, 1111);
                return;
            }
            // Restart and delete only open a confirmation; the action itself runs in
            // ArtActionCallback.
            if (id == R.id.frame_restart) {
                MessageDialog messageDialog = new MessageDialog(activity, activity.getString(R.string.restart_confirm));
                messageDialog.callback = new ArtActionCallback(this, false);
                messageDialog.show();
                return;
            }
            if (id != R.id.frame_share) {
                if (id == R.id.frame_delete) {
                    MessageDialog messageDialog2 = new MessageDialog(activity, activity.getString(R.string.delete_confirm));
                    messageDialog2.callback = new ArtActionCallback(this, true);
                    messageDialog2.show();
                    return;
                } else if (id != R.id.img_watermark) {
                    if (id == R.id.close) {
                        dismiss();
                        return;
                    }
                    return;
                } else {
                    // Clicks on the badge act only while the watermark is enabled: online they
                    // show a rewarded ad handled by WatermarkRemoveCallback, offline a toast.
                    if (this.watermarkEnabled) {
                        if (ArtRepository.isNetworkAvailable()) {
                            ArtRepository.showRewardedAd(activity, new WatermarkRemoveCallback(this), h0_2.rewardedUnit);
                            return;
                        } else {
                            Toast.makeText(activity, R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached only for frame_share, because every other id returns earlier. It uses
            // permission request code 1 and saves, then shares.
            if (AnalyticsUtils.checkStoragePermission(activity, 1)) {
                saveArt(true);
            }
        } catch (Exception e2) {
            // Any exception from a click is printed and swallowed, so the dialog stays open.
            e2.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LinearLayout linearLayout;
        super.onCreate(bundle);
        setContentView(R.layout.dialog_dorrofen);
        getWindow().setGravity(Gravity.CENTER);
        // Paired with the unregister call in dismiss.
        EventBus.getDefault().register(this);
        this.oilPaintView = (OilPaintImageView) findViewById(R.id.img_art);
        String f0 = h0_2.previewPath(getContext(), this.itemId);
        Context context = getContext();
        // Memory and disk caching are both off, so each opening re-reads the preview file and
        // picks up a newer image written to the same path.
        com.bumptech.glide.Glide.with(context).load(f0).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.oilPaintView);
        this.watermarkView = (ImageView) findViewById(R.id.img_watermark);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_share);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.frame_continue);
        TextView textView = (TextView) findViewById(R.id.txt_continue);
        ImageView imageView = (ImageView) findViewById(R.id.img_continue);
        frameLayout2.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        findViewById(R.id.frame_restart).setOnClickListener(this);
        findViewById(R.id.frame_delete).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        Activity activity = this.activity;
        // Finished mode restyles continue as a save button with a blue background and a 20 dp
        // corner radius.
        if (this.isDorroFen) {
            textView.setText(R.string.save_label);
            int cornerRadius = ColorUtils.dpToPx(activity, 20.0f);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#347fd4"));
            gradientDrawable.setCornerRadius(cornerRadius);
            imageView.setVisibility(View.VISIBLE);
            frameLayout2.setBackground(gradientDrawable);
            // The SVG is loaded only when AppState is prepared, which is the same condition
            // saveArt uses for the video step.
            if (AppState.isPrepared()) {
                loadImage();
            }
            // The preference "<itemId>_watermark" defaults to true, so new items show the badge
            // until WatermarkRemoveCallback stores false or h0_2.o0 returns true.
            if (!PrefsUtil.getBoolean2(activity, this.itemId + "_watermark", true) || h0_2.o0(getContext())) {
                this.watermarkEnabled = false;
                this.watermarkView.setVisibility(View.GONE);
            } else {
                this.watermarkEnabled = true;
                this.watermarkView.setVisibility(View.VISIBLE);
                this.watermarkView.setOnClickListener(this);
            }
        } else {
            // In-progress items hide the continue icon and the share button.
            imageView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        }
        linearLayout = (LinearLayout) findViewById(R.id.bottom_gg);
        // The banner container is optional in the layout, so a missing one just skips the ad.
        if (linearLayout == null) {
            return;
        }
        ArtRepository.loadBannerAd(activity, linearLayout);
    }

    /**
     * Delivered on the main thread: command 4 saves only, 5 saves and then shares, and any other
     * command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent dataResponseEvent) {
        int cmd = dataResponseEvent.getCmd();
        if (cmd == 4) {
            saveArt(false);
        } else {
            if (cmd != 5) {
                return;
            }
            saveArt(true);
        }
    }
}
