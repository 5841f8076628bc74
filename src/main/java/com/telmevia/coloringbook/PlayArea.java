/*
 * Runs one painting session from launch to completion. onCreate wires the views and the two
 * listeners of the palette adapter, then either leaves loading to the entry interstitial's
 * listener or calls continueAfterAd, which leads to loadPicture. loadPicture either downloads the
 * file and runs again through handler code 5002, or renders it with the saved record; once
 * rendered, the palette is filled and control passes to LoadCallback. Asynchronous results arrive
 * as codes on PlayHandler, which ignores everything after onDestroy. loaded, selectedColor and
 * retryCount are shared by these steps; reset sets all three back.
 */
package com.telmevia.coloringbook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.liulishuo.filedownloader.FileDownloader;
import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.telmevia.coloringbook.http.RequestClient;
import com.telmevia.coloringbook.orm.DorroFen;

import app.callback.ConfirmCallback;
import app.coloring.ui.BitmapLoadTask;
import app.coloring.ui.LoadCallback;
import app.coloring.ui.PaintListener;
import app.coloring.ui.PlayAreaAdListener;
import app.coloring.ui.PlayAreaAnimatorListener;
import app.coloring.ui.PlayAreaListener;
import app.coloring.ui.TouchBlocker;
import app.coloring.ui2.ColorPaletteAdapter;
import app.dialogs.ButtonDialog;
import app.dialogs.PercentDialog;
import app.dialogs.PromoDialog;
import app.dialogs.RewardDialog;
import app.loading.LoadListener;
import app.paint.util.FileUtils;
import app.paint.util.PrefsUtil;
import app.paint.util.PulseAnimator;
import app.repository.ArtRepository;
import app.svg.ColorPalette;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.h0_2;

/**
 * The painting screen, started with the extra itemId: it loads the picture's SVG (the saved file,
 * or the catalogue's), shows it with its numbered palette and the saved fills, fills the tapped
 * regions of the selected colour, keeps the progress, and opens Completed once every region is
 * filled. Loading and completion report to handler with the codes below.
 */
public class PlayArea extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created without a looper argument while the activity is built, so its messages are handled
     * on the main thread, where the views may be touched.
     */
    public final Handler handler = new PlayHandler();
    public String itemId;
    public String pictureId;
    public OilPaintImageView paintView;
    public RecyclerView colorList;
    public ColorPaletteAdapter colorAdapter;
    /**
     * Hex of the colour being painted; empty after a reset until showPalette picks the first
     * unfinished one.
     */
    public String selectedColor = "";
    public ProgressBar progressBar;
    public View tipView;
    public boolean tipEnabled;
    public TextView countText;
    public View loadingView;
    public TextView loadingText;
    /**
     * The picture's SVG as opened by FileUtils.openStream, handed to renderArt.
     */
    public ByteArrayInputStream pictureStream;
    /**
     * Cleared by a reset; while it is false, back leaves without asking and onPause saves nothing.
     */
    public boolean loaded = false;
    /**
     * Set by onDestroy and checked by the render listener and by PlayHandler, which can still be
     * reached after the screen is gone.
     */
    public boolean destroyed = false;
    /**
     * Keeps onNearlyComplete to a single offer per screen.
     */
    public boolean promoShown = false;
    /** Load attempts of the picture; a fourth one gives up. */
    public int retryCount = 0;
    /**
     * Kept current by the palette's scroll listener.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /** Painting milestones not logged yet; PaintListener removes each one it logs. */
    public ArrayList<String> pendingProgressEvents = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // itemId keys the saved record, the SVG and PNG paths, the download URL and the extra
        // passed to Completed.
        itemId = getIntent().getStringExtra("itemId");
        pictureId = itemId;
        // Milestones at 20, 40, 60 and 80 percent, in ascending order.
        pendingProgressEvents.addAll(Arrays.asList("pic_painting_20", "pic_painting_40", "pic_painting_60", "pic_painting_80"));
        paintView = findViewById(R.id.paint_view);
        colorList = findViewById(R.id.color_list);
        progressBar = findViewById(R.id.paint_progress);
        tipView = findViewById(R.id.tip);
        countText = findViewById(R.id.count_text);
        loadingView = findViewById(R.id.loading);
        loadingText = findViewById(R.id.loading_text);
        // The loading layer takes every touch until the picture is shown.
        loadingView.setOnTouchListener(new TouchBlocker());
        // The counter starts at the stored number of type-1 rewards.
        countText.setText(String.valueOf(ArtRepository.getRewardCount(1)));
        colorAdapter = new ColorPaletteAdapter(this);
        // The colour listener also handles reset and the promo dialog's result; the page listener
        // gets the tip dialog's result.
        colorAdapter.colorSelectListener = new PlayAreaListener(this);
        colorAdapter.pageLoadListener = new PaintListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(layoutManager);
        colorList.setAdapter(colorAdapter);
        // Records which swatches are on screen after every scroll.
        colorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        tipView.setOnClickListener(this);
        // Ads for this screen are loaded ahead: the exit interstitial and the rewarded video.
        handler.post(new ActionRunnable(this, 11));
        // With interstitials on, loading is left to PlayAreaAdListener; otherwise the picture
        // loads at once.
        if (ArtRepository.isInterstitialEnabled(this)) {
            ArtRepository.showInterstitial(this, new PlayAreaAdListener(this), h0_2.interstitialExitUnit);
        } else {
            continueAfterAd();
        }
    }

    /** The entry interstitial is over (or there was none): the picture is loaded. */
    public void continueAfterAd() {
        loadPicture(false);
    }

    /**
     * Shows the picture from its file, with the saved fills unless reload is set. Without the file
     * it is first downloaded from the catalogue (5001 progress, then 5002 or 5003).
     */
    public void loadPicture(boolean reload) {
        // Each call counts as one attempt: calls 1 to 3 go on and the fourth posts 5004. A
        // download followed by its 5002 reload uses two of the three attempts; reset sets the
        // count back to 0.
        if (++retryCount > 3) {
            handler.sendEmptyMessage(5004);
            return;
        }
        String path = h0_2.svgPath(this, itemId);
        // A missing file is downloaded to the path it will be read from, and the result comes back
        // as handler codes.
        if (!new File(path).exists()) {
            FileDownloader.getImpl().create(RequestClient.joinPath(RequestClient.themesBaseUrl, itemId + ".svg")).setPath(path).setListener(new PlayAreaCallback(this)).start();
            return;
        }
        pictureStream = FileUtils.openStream(path);
        String filledIds = "";
        String pickColor = "";
        String sortColor = "";
        // A reload skips the saved record, so the picture starts blank; with no record, all three
        // values stay empty.
        DorroFen art = reload ? null : ArtRepository.findArt(itemId);
        if (art != null) {
            filledIds = art.getFilledIds();
            pickColor = art.getPickColor();
            sortColor = art.getAllSortColor();
        }
        // An empty saved colour leaves selectedColor as it was, for showPalette to settle.
        if (!TextUtils.isEmpty(pickColor)) {
            selectedColor = pickColor;
        }
        // Built before rendering, so the anonymous listener can reach it as a final local.
        final LoadCallback loadCallback = new LoadCallback(this, reload, sortColor);
        paintView.renderArt(pictureStream, false, filledIds, pickColor, new LoadListener() {
            @Override
            public void onLoadComplete(int code) {
                // The palette is filled before LoadCallback marks the selected colour in it.
                if (code >= 0 && !destroyed && paintView != null) {
                    showPalette();
                }
                loadCallback.onLoadComplete(code);
            }
        });
    }

    /**
     * The adapter shows the palette's own entries, so their order (getAllSortColor) follows the
     * palette's moves. Without a saved colour, or when it is done, the first colour to paint is
     * selected.
     */
    public void showPalette() {
        // The adapter holds the palette's own list, not a copy, so in-place reordering by
        // setAllSortColors shows up in it.
        colorAdapter.items = paintView.palette.entries;
        String first = "";
        boolean selectedLeft = false;
        // Clears every selection flag, then finds the first unfinished colour and whether the
        // selected one is still unfinished, comparing hex without regard to case. Example: with
        // entries A (finished), B and C, and selectedColor A, the first unfinished colour is B and
        // A does not count, so B is selected; with selectedColor C, C stays. If every colour is
        // finished, selectedColor becomes empty.
        for (ColorPalette.ColorEntry entry : paintView.palette.entries) {
            entry.selected = false;
            if (!entry.finished) {
                first = first.isEmpty() ? entry.hex : first;
                selectedLeft |= entry.hex.equalsIgnoreCase(selectedColor);
            }
        }
        if (!selectedLeft) {
            selectedColor = first;
        }
    }

    /** The loading layer has faded out. */
    public void onAnimationFinished() {
        loadingView.setVisibility(View.GONE);
    }

    /** At 80 % and more: once, a rewarded video is offered through PromoDialog. */
    public void onNearlyComplete() {
        // Returns when the offer was already made, when h0_2.o0 is true, when no colour is left to
        // paint, or when no rewarded video is ready.
        if (promoShown || h0_2.o0(this) || paintView.getColorsNotPaint() <= 0 || !ArtRepository.isRewardedAdReady()) {
            return;
        }
        // Set before the dialog shows, so later calls at higher percentages return at once.
        promoShown = true;
        PromoDialog dialog = new PromoDialog(this);
        dialog.listener = colorAdapter.colorSelectListener;
        dialog.show();
    }

    /** Start again: once confirmed, the saved fills are dropped and the picture is shown blank. */
    public void handleReset() {
        ButtonDialog dialog = new ButtonDialog(this);
        dialog.callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Deletes the record, then clears what loadPicture and showPalette would otherwise
                // reuse: a fresh attempt budget, no selected colour, and reload set to true so no
                // saved fills are read.
                ArtRepository.delete(itemId);
                loaded = false;
                retryCount = 0;
                selectedColor = "";
                loadPicture(true);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    /**
     * Results of the dialogs: 1 (promo video watched) and 6 (reward video watched) give a reward,
     * shown by its animation and the counter; 3 (skipped) gives nothing.
     */
    public void handleDialogResult(int code) {
        if (code == 1 || code == 6) {
            SharedPreferences prefs = PrefsUtil.getPrefs(this);
            // Reads the count, adds one and writes it back; apply stores it asynchronously.
            prefs.edit().putInt("reward_count_1", prefs.getInt("reward_count_1", 0) + 1).apply();
            LottieAnimationView animationView = new LottieAnimationView(this);
            animationView.setComposition(LottieCompositionFactory.fromAssetSync(this, "p.json").getValue());
            // The animation goes to BitmapLoadTask, posted to run on the main thread after the
            // current message.
            handler.post(new BitmapLoadTask(this, 1, animationView));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.reset) {
            // Reset goes through the colour listener rather than calling handleReset directly.
            colorAdapter.colorSelectListener.onPaintingReset();
        } else if (id == R.id.tip) {
            RewardDialog dialog = new RewardDialog(this);
            dialog.listener = colorAdapter.pageLoadListener;
            // The tip button opens the reward dialog in hint mode, and its result goes to the page
            // listener.
            dialog.showHint = true;
            dialog.show();
        }
    }

    /** A picture under way asks first, showing how much is left; leaving may show the exit ad. */
    @Override
    public void onBackPressed() {
        // loaded is tested first because the other two checks read the paint view's palette. With
        // nothing painted, or nothing left to paint, there is nothing to warn about, so the screen
        // leaves at once. Example: 12 of 40 regions filled gives 30, and the dialog shows 30.
        if (!loaded || paintView.getColorPercent() <= 0 || paintView.getColorsNotPaint() <= 0) {
            leave();
            return;
        }
        PercentDialog dialog = new PercentDialog(this, paintView.getColorPercent());
        dialog.callback = new ConfirmCallback() {
            // Confirming does nothing, so the player stays on the picture; only cancelling leaves.
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                leave();
            }
        };
        dialog.show();
    }

    public void leave() {
        // With interstitials on, finishing is left to the ad's callback, and handler code 8006
        // then finishes.
        if (ArtRepository.isInterstitialEnabled(this)) {
            ArtRepository.showInterstitial(this, new PlayAreaAdCallback(this), h0_2.interstitialExitUnit);
        } else {
            finish();
        }
    }

    /** The fills so far are kept whenever the screen goes to the background. */
    @Override
    public void onPause() {
        super.onPause();
        saveProgress();
    }

    /** A finished picture was already saved as completed by PaintListener. */
    public void saveProgress() {
        // Nothing is saved before a picture is shown, after the view is released, or once every
        // colour is done.
        if (!loaded || paintView == null || paintView.getColorsNotPaint() <= 0) {
            return;
        }
        // Stores the same fills, pick colour and palette order that loadPicture reads back from
        // the record, together with the status "inprogress" and the percent.
        ArtRepository.saveProgress("inprogress", itemId, paintView.getFilledIds(), paintView.getPickColor(), paintView.getAllSortColor(), paintView.getColorPercent());
        saveArtBitmap(h0_2.previewPath(this, itemId));
    }

    /** Writes the picture as painted so far, as a PNG. */
    public void saveArtBitmap(String path) {
        // A view not yet laid out has zero size and cannot back a bitmap.
        if (paintView.getWidth() <= 0 || paintView.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(paintView.getWidth(), paintView.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing goes through onDraw, so the PNG is the picture as currently shown.
            paintView.draw(new Canvas(bitmap));
            // The parent folders are created first, because FileOutputStream does not create them.
            new File(path).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(path);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Frees the pixels right away instead of waiting for garbage collection.
            bitmap.recycle();
        } catch (Exception e) {
            // Any failure only prints its trace, and the PNG is simply not written.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set before the queue is emptied, so any message posted later is dropped by
        // the check in handleMessage.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (paintView != null) {
            // release stops any replay thread; clearing the field tells the render listener the
            // view is gone.
            paintView.release();
            paintView = null;
        }
    }

    public final class PlayHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            // Callbacks still running after onDestroy can post here, and their messages do
            // nothing.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                // load progress in percent
                case 5001:
                    // arg1 carries the download percent.
                    loadingText.setText(msg.arg1 + "%");
                    break;
                // the picture is downloaded
                case 5002:
                    // The file now exists, so this call renders it; it counts as another attempt.
                    loadPicture(false);
                    break;
                // the download failed, or no attempt could show the picture
                case 5003:
                case 5004:
                    Toast.makeText(PlayArea.this, R.string.paint_load_failed, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // the picture is shown: the loading layer fades out
                case 5005:
                    // At alpha 0 the layer still takes touches until it is set to GONE.
                    loadingView.animate().alpha(0f).setDuration(300L).setListener(new PlayAreaAnimatorListener(PlayArea.this));
                    break;
                case 6003:
                    // The pulse runs only while the tip button is showing.
                    if (tipView.getVisibility() == View.VISIBLE) {
                        PulseAnimator.startPulse(2500, tipView);
                    }
                    break;
                case 6004:
                    ArtRepository.loadBannerAd(PlayArea.this, (LinearLayout) findViewById(R.id.banner_container));
                    break;
                // completion: touches are blocked, the painting is written, then Completed opens
                case 8001:
                    // The listener is cleared before cancelling, so cancelling a running fade
                    // cannot call its end listener. The layer then comes back fully opaque and
                    // blocks touches while the painting is saved.
                    loadingView.animate().setListener(null).cancel();
                    loadingView.setAlpha(1f);
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 8003:
                    // Writes both the full image and the preview from the finished view.
                    saveArtBitmap(h0_2.imagePath(PlayArea.this, itemId));
                    saveArtBitmap(h0_2.previewPath(PlayArea.this, itemId));
                    break;
                case 8002:
                    // finish removes this screen, so back from Completed does not return here.
                    startActivity(new Intent(PlayArea.this, Completed.class).putExtra("itemId", itemId));
                    finish();
                    break;
                // the exit interstitial is closed
                case 8006:
                    finish();
                    break;
                // Any other code is ignored.
                default:
                    break;
            }
        }
    }
}
