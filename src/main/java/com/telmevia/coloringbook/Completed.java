/*
 * Shows the finished-artwork screen: a Glide preview, a clip-drawable progress bar driven by a
 * timer, banner and interstitial ads, and buttons whose clicks go to ClickHandler, ClickAction,
 * ButtonAction or this activity. onCreate binds the views and reads itemId from the intent. When
 * AppState is prepared, it also queues a video export. setupViews then starts the progress timer.
 * Background work reports back through ResultHandler messages, and that handler makes all view
 * updates and drives the save flow. saveArtwork writes the gallery image and video, using
 * hasWatermark and watermarkRemoved to decide whether files already on disk are rewritten;
 * onDestroy stops any export task and releases the paint view.
 */
package com.telmevia.coloringbook;

import ads.mediation.AdCallbackAdapter;
import cache.CacheStrategy;
import callback.ArtLoadCallback;
import app.actions.ClickAction;
import app.repository.ArtRepository;
import app.state.AppState;
import app.dialogs.AdPopupDialog;
import org.greenrobot.eventbus.EventBus;
import popup.SaveTipPopup;
import app.coloring.ui.ClickHandler;
import app.coloring.ui.CompletedRunnable;
import app.paint.util.FlagStore;
import app.paint.util.AnalyticsUtils;
import app.paint.util.FileUtils;
import app.paint.util.GalleryUtils;
import app.paint.util.PrefsUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import app.actions.ButtonAction;

import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.telmevia.coloringbook.item.UINotifyEvent;
import com.telmevia.coloringbook.orm.DorroFen;
import com.telmevia.coloringbook.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.h0_2;

/**
 * Acts as the click listener only for the close and watermark-video buttons; every other button
 * gets its own listener object.
 */
public class Completed extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Zero, used both as the starting progress level and as the argument passed to ClickHandler.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built when the activity is constructed, so it uses that thread's looper; timer ticks and
     * export results post here so views are only touched on that thread.
     */
    public final ResultHandler handler = new ResultHandler();
    /**
     * Taken from the "itemId" intent extra; it keys the per-item preference, the file paths and
     * the analytics events for this artwork.
     */
    public String itemId;
    public TextView actionText;
    public TextView secondText;
    public ImageView closeImage;
    public ImageView videoImage;
    public ImageView previewImage;
    public OilPaintImageView paintView;
    /**
     * Clip drawable of image_active; its level runs from 0 to 10000 and is raised by 100 on each
     * timer tick.
     */
    public ClipDrawable progressDrawable;
    /**
     * Whether saves draw the watermark; onCreate sets it from the per-item preference, and a
     * successful rewarded ad clears it.
     */
    public boolean hasWatermark = true;
    /**
     * True only between a rewarded-ad success and the next save completion; while set, saveArtwork
     * rewrites the image and re-exports the video instead of reusing the existing files.
     */
    public boolean watermarkRemoved = false;
    public AdPopupDialog progressDialog;
    /**
     * Set by saveArtwork; when true, WHAT_SAVE_COMPLETE opens the SaveTipPopup after the toast.
     */
    public boolean showResultOnSave = false;
    /**
     * Shared budget for loadArtwork that is never reset: 3 becomes 2, then 1, then 0 stops, so
     * there are at most two attempts to open the stream.
     */
    public int retryCount = 3;

    /**
     * Needs bindViews first, because it attaches listeners to the views that method looked up.
     */
    public final void setupViews(){
        // Timer period in ms; at +100 per 10 ms tick, the bar goes from 0 to 10000 in about 100
        // ticks, roughly one second.
        long period=10;
        videoImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        findViewById(R.id.banner_item).setVisibility(View.GONE);
        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.completed_title);
        CardView actionButton = (CardView)findViewById(R.id.action_button);
        new app.paint.util.PulseAnimator().start(actionButton,new ButtonAction(this,1));
        actionText.setOnClickListener(new ClickHandler(this, DEFAULT_VALUE));
        secondText.setOnClickListener(new ClickAction(this, 1));
        final ImageView activeView = (ImageView)findViewById(R.id.image_active);
        progressDrawable=(ClipDrawable)activeView.getDrawable();
        progressDrawable.setLevel(DEFAULT_VALUE);
        final Timer progressTimer=new Timer();
        final Completed _this=this;
        // The task runs on the timer's own thread, so it only reads the level and posts
        // WHAT_SET_LEVEL; the handler calls setLevel.
        progressTimer.schedule(new TimerTask(){

            @Override
            public final void run() {
                int level=_this.progressDrawable.getLevel();
                if(level<=10000){
                        Message msg=Message.obtain();
                        msg.what = WHAT_SET_LEVEL;
                        msg.arg1=level+100;
                        handler.sendMessage(msg);
                        // From level 8000 (80%) the continue buttons are requested; this can be
                        // posted on several ticks before the handler makes button_layout visible.
                        if(level>=8000&& _this.findViewById(R.id.button_layout).getVisibility()== View.INVISIBLE){
                            handler.sendEmptyMessage(WHAT_SHOW_CONTINUE);
                        }
                }
                else {
                    // Once a read level passes 10000 the timer stops itself; cancel and purge drop
                    // the task.
                    progressTimer.cancel();
                    progressTimer.purge();
                }
            }
        },1,period);
    }
    /**
     * Looks up the views the other methods use; the banner loads into adContainerView unless
     * h0_2.o0 returns true, in which case the container is hidden.
     */
    public final void bindViews() {
        paintView = findViewById(R.id.image_color);
        previewImage = findViewById(R.id.image_paint);
        actionText = findViewById(R.id.text_continue);
        secondText = findViewById(R.id.tv_share);

        videoImage = findViewById(R.id.image_video);
        closeImage = findViewById(R.id.close_image);

        LinearLayout adLayout=findViewById(R.id.adContainerView);
        if(h0_2.o0(this)){
            adLayout.setVisibility(View.GONE);
        }
        else{
            ArtRepository.loadBannerAd(this, adLayout);
        }
    }

    /**
     * Message codes for ResultHandler; the handler is also passed to exportArt and SaveTipPopup,
     * so codes can arrive from those objects as well as from this class.
     */
    private static final int WHAT_EXPORT_VIDEO=1;
    private static final int WHAT_SAVE_COMPLETE=1001;
    private static final int WHAT_NOTIFY_RATE=1002;
    private static final int WHAT_SHOW_SHARE=1004;
    public static final int WHAT_CONTINUE=1005;
    private static final int WHAT_SET_LEVEL=1006;
    private static final int WHAT_SHOW_CONTINUE=1007;
    private static final int WHAT_VIDEO_SAVED=10011;
    private static final int WHAT_SAVE_VIDEO_ERROR=-10011;
    private static final int WHAT_SHARE_CANCEL=-1002;
    private static final int WHAT_DOWNLOAD_FILE_ERROR=-1001;

    /**
     * Opens the saved SVG for itemId and renders it with the stored fill state; a null stream
     * retries by recursion until the retry budget runs out.
     */
    public final void loadArtwork() {
        if(--retryCount<=0){
            return;
        }
        ByteArrayInputStream ins = FileUtils.openStream(h0_2.svgPath(this, itemId));
        if (ins == null) {
            loadArtwork();
            return;
        }
        // With no saved DorroFen these stay empty, so rendering starts with nothing filled.
        String pickColor="";
        String filledIds="";
        String sortColor="";
        DorroFen currentArt = ArtRepository.findArt(itemId);
        if(currentArt!=null){
            pickColor=currentArt.getPickColor();
            sortColor=currentArt.getAllSortColor();
            filledIds=currentArt.getFilledIds();
        }
        paintView.renderArt(ins, true, filledIds, pickColor, new ArtLoadCallback (this,filledIds,sortColor,2));
    }

    /**
     * Shows the progress dialog and normally ends in a handler message that dismisses it:
     * WHAT_SAVE_COMPLETE directly, WHAT_DOWNLOAD_FILE_ERROR on an exception, or the messages
     * exportArt sends.
     */
    public final void saveArtwork(boolean popupTip) {
        progressDialog.show();
        progressDialog.setCancelable(true);
        showResultOnSave = popupTip;
        String path = GalleryUtils.getPaintImagePath(itemId);
        File file = new File(path);
        // The image is written when missing, or rewritten after a rewarded ad so the new copy is
        // made with hasWatermark, now false.
        if (!file.exists()||watermarkRemoved) {
            GalleryUtils.saveArtwork(this, path, itemId, hasWatermark);
        }

        // Without AppState prepared no video is handled, and the save counts as done once the
        // image step has run.
        if (!AppState.isPrepared()) {
            handler.sendEmptyMessage(Completed.WHAT_SAVE_COMPLETE);
            return;
        }
        try {
            String videoPath = GalleryUtils.getVideoPath(itemId);
            String tmpPath = h0_2.videoPath(this, itemId);
            // A recorded video exists and the watermark was not just removed: copy it to the
            // gallery path only if that file is missing, then finish.
            if (new File(tmpPath).exists()&&!watermarkRemoved) {
                File videoFile=new File(videoPath);
                if(!videoFile.exists()){
                    FileUtils.copyVideo(this,h0_2.videoPath(this,itemId),itemId);
                }
                handler.sendEmptyMessage(WHAT_SAVE_COMPLETE);
                return;
            }
            if(paintView ==null){
                handler.sendEmptyMessage(WHAT_SAVE_COMPLETE);
                return;
            }
            // Otherwise the video is exported again with the current watermark setting, reporting
            // through the handler it receives.
            paintView.exportArt(getApplication(),handler, itemId, h0_2.videoPath(this,itemId),hasWatermark);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = Completed.WHAT_DOWNLOAD_FILE_ERROR;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
        }

    }

    /**
     * Runs every view change and each step of the save flow; any message, whatever its kind, first
     * dismisses the progress dialog if one exists.
     */
    public final class ResultHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(progressDialog !=null) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                // Runs CompletedRunnable off the handler's thread; onCreate posts this code one
                // second after start.
                case WHAT_EXPORT_VIDEO:
                    // Each export message creates its own single-thread pool, shut down once
                    // its task has run.
                    ExecutorService export = Executors.newFixedThreadPool(1);
                    export.submit(new CompletedRunnable(Completed.this));
                    export.shutdown();
                    break;
                // Video saved: clear the one-shot flag, log, and hand over to WHAT_SAVE_COMPLETE
                // for the toast and tip.
                case WHAT_VIDEO_SAVED: {
                    watermarkRemoved =false;
                    AnalyticsUtils.logEvent("pic_finish_save", itemId);
                    handler.sendEmptyMessage(WHAT_SAVE_COMPLETE);

                    break;
                }
                // Shows the "saved" toast; the tip popup is skipped when the activity is already
                // finishing.
                case WHAT_SAVE_COMPLETE: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    watermarkRemoved = false;
                    Toast.makeText(Completed.this, R.string.saved, Toast.LENGTH_SHORT).show();
                    if (showResultOnSave && !isFinishing()) {
                        SaveTipPopup tipPopup = new SaveTipPopup();
                        tipPopup.activity = Completed.this;
                        tipPopup.itemId = itemId;
                        tipPopup.handler = handler;
                        tipPopup.hasWatermark = hasWatermark;
                        tipPopup.show();
                    }
                    break;
                }
                case WHAT_SHOW_SHARE:

                    PrefsUtil.putString(Completed.this, "sp:share:tip", "1");

                    break;
                // Leaves the screen by logging, maybe posting the rate event, setting FlagStore
                // flags 1 and 3, dropping all queued messages so none is handled later, releasing
                // the paint view and finishing; finish also runs if a step throws.
                case WHAT_CONTINUE:
                    try {
                        AnalyticsUtils.logEvent("pic_continue", itemId);
                        // The rate prompt event is posted only if "sp:rate:us" is unset and the
                        // stored day is absent or differs (ignoring case) from h0_2.today().
                        if (PrefsUtil.getString2(Completed.this, "sp:rate:us") == null) {
                            String lastDay = PrefsUtil.getString2(Completed.this, "sp:year:month:day");
                            if (lastDay == null || !lastDay.equalsIgnoreCase(h0_2.today())) {
                                EventBus.getDefault().post(new UINotifyEvent(0));
                            }
                        }
                        FlagStore.setFlag(1);
                        FlagStore.setFlag(3);
                        handler.removeCallbacksAndMessages(null);
                        OilPaintImageView view = paintView;
                        if (view != null) {
                            view.release();
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;
                // Reveals result_tip and button_layout together with the same result_appear
                // animation; once button_layout is visible the timer stops requesting this.
                case WHAT_SHOW_CONTINUE:
                    Animation animation = AnimationUtils.loadAnimation(Completed.this, R.anim.result_appear);
                    RelativeLayout tipView = (RelativeLayout)findViewById(R.id.result_tip);
                    LinearLayout buttonLayout = (LinearLayout)findViewById(R.id.button_layout);
                    tipView.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    tipView.setAnimation(animation);
                    buttonLayout.setAnimation(animation);

                    break;
                // Posted by onActivityResult after a completed share result; it only logs.
                case WHAT_NOTIFY_RATE:
                    AnalyticsUtils.logEvent("pic_share", itemId);
                    break;
                // Applies the level computed on the timer thread; nothing happens if the drawable
                // is null.
                case WHAT_SET_LEVEL:
                    if(progressDrawable !=null)
                    progressDrawable.setLevel(msg.arg1);
                    break;
                // Export error: logged, then handled like a finished save.
                case WHAT_SAVE_VIDEO_ERROR:
                    AnalyticsUtils.logEvent("pic_finish_save_error", " ArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    handler.sendEmptyMessage(WHAT_SAVE_COMPLETE);
                    break;
                // Share error: logged only, with no save-complete step after it.
                case WHAT_SHARE_CANCEL: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AnalyticsUtils.logEvent("unexpected", " share file error:" + msg.obj);
                    break;
                }
                case WHAT_DOWNLOAD_FILE_ERROR: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AnalyticsUtils.logEvent("pic_finish_save_error", " download file error:" + msg.obj);
                    handler.sendEmptyMessage(WHAT_SAVE_COMPLETE);
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Any exception in this body is printed, and the steps after the failing one do not run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        try{
            // When enabled, the interstitial is shown 50 ms later through the handler, and its
            // close is logged.
            if(ArtRepository.isInterstitialEnabled(this)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        String interstitialId= h0_2.interstitialExitUnit;
                        AdCallbackAdapter  callback=new AdCallbackAdapter(){
                            @Override
                            public void onAdClosed(int type, String message) {
                                String name= "ad_interstitial_finish";
                                AnalyticsUtils.logEvent(name);
                            }
                        };
                        ArtRepository.showInterstitial(Completed.this,callback,interstitialId);
                    }
                },50L);
            }
            // bindViews must come before setupViews and the watermark step, which use the views it
            // fills; progressDialog is created before any save can show it.
            bindViews();
            progressDialog =new AdPopupDialog(this);
            final Intent intent = getIntent();
            if (intent != null) {
                // A missing extra leaves itemId null, and the paths and preference key are then
                // built from null, for example "null_watermark".
                itemId = intent.getStringExtra("itemId");
                String imagePath=h0_2.previewPath(this,itemId);

                // With the memory cache skipped, Glide decodes the preview file again instead of
                // serving an in-memory copy of the same path.
                com.bumptech.glide.Glide.with(this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(CacheStrategy.DEFAULT_CACHE).into(previewImage);
                if(AppState.isPrepared()) {
                    handler.sendEmptyMessageDelayed(WHAT_EXPORT_VIDEO, 1000L);
                }
            }
            AnalyticsUtils.logEvent("pic_finish", this.itemId);
            setupViews();
            // The per-item flag defaults to true and stays false after a rewarded-ad success; if
            // h0_2.o0 is true, the watermark is off either way.
            boolean showWatermark=PrefsUtil.getBoolean2(this,itemId+"_watermark",true);
            if(showWatermark&&!h0_2.o0(this)) {
                videoImage.setVisibility(View.VISIBLE);
                hasWatermark =true;
            }
            else{
                videoImage.setVisibility(View.GONE);
                hasWatermark =false;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a result other than RESULT_OK, or a missing data bundle is
        // ignored.
        if(requestCode==64207&&resultCode==Activity.RESULT_OK&&data!=null){
            final Bundle extras = data.getExtras();
            if(extras!=null&&extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")){
                final Bundle params = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if(params.containsKey("didComplete")&&params.getBoolean("didComplete")&&!params.containsKey("completionGesture")){
                    handler.sendEmptyMessage(WHAT_NOTIFY_RATE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_image) {
            // Close asks a running export to end through setRunning(false), while onDestroy uses
            // stop(); the button is hidden either way.
            if(paintView.exportTask!=null){
                paintView.exportTask.setRunning(false);
            }
            closeImage.setVisibility(View.GONE);
        } else if (id == R.id.image_video) {
            final String videoId= h0_2.rewardedUnit;
            AnalyticsUtils.logEvent("video_click", videoId);
            // A ready rewarded ad is shown; otherwise the user gets a toast and a failure event is
            // logged.
            if(ArtRepository.isRewardedAdReady()){
                final Completed completed = Completed.this;
                final String rewardAdId = videoId;

                final AdCallbackAdapter callback = new AdCallbackAdapter(){

                    @Override
                    public final void onAdClosed(int type, String message) {
                        // Type 1 counts as success: the preference keeps the watermark off on
                        // later visits, and watermarkRemoved makes the next save rewrite the
                        // files; any other type is logged as a cancel.
                        if (type == 1) {
                            PrefsUtil.putBoolean(completed, itemId+"_watermark",false);
                            hasWatermark =false;
                            watermarkRemoved =true;
                            videoImage.setVisibility(View.GONE);
                            AnalyticsUtils.logEvent("watermark_remove_success", itemId);
                        } else {
                            AnalyticsUtils.logEvent("video_cancel", h0_2.rewardedUnit);
                        }
                    }

                    @Override
                    public final void onAdShown(String adId) {
                        AnalyticsUtils.logEvent("video_impression", h0_2.rewardedUnit);
                    }
                };
                ArtRepository.showRewardedAd(this,callback,rewardAdId);
            }
            else{
                Toast.makeText(this, R.string.video_not_ready, Toast.LENGTH_SHORT).show();
                AnalyticsUtils.logEvent("video_fail", "ad load failed:" + videoId);
            }

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops and drops the export task, releases the paint view and nulls it and the dialog;
        // handler paths that use these fields check for null.
        if (paintView != null) {
            if (paintView.exportTask != null) {
                try {
                    // If stop throws, the error is printed and exportTask stays set, but release
                    // still runs.
                    paintView.exportTask.stop();
                    paintView.exportTask = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            paintView.release();
            paintView = null;
        }

        progressDialog = null;
        System.gc();

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is
        // cancelled, does nothing. Request 0 saves without the tip popup, request 1 with it.
        if (0 < grantResults.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                this.saveArtwork(false);
            } else if (requestCode == 1) {
                this.saveArtwork(true);
            }
        }
    }
}
