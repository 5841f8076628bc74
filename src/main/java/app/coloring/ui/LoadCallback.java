/*
 * Serves two unrelated callbacks that share three generic fields, whose meaning depends on the
 * constructor used. Built with a PlayArea, it reacts to the end of picture loading: it either
 * retries, closes the screen, or sets up the painting view, palette, progress bar and tip and
 * queues follow-up handler messages. Built with a js instance, it forwards calls of a to js.f.
 */
package app.coloring.ui;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.coloring.ui2.ColorPaletteAdapter;
import app.loading.LoadListener;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;
import app.paint.util.FileUtils;
import app.state.AppState;
import app.svg.ColorPalette;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.Views.OilPaintImageView;
import com.yandex.mobile.ads.impl.js;
import com.yandex.mobile.ads.impl.th1;

import java.util.List;

import kotlinx.coroutines.h0_2;

public final class LoadCallback implements LoadListener, js.g_2.a_2 {
    public final Object target;
    public final boolean flag;
    public final Object data;

    public LoadCallback(PlayArea playArea, boolean reload, String sortColor) {
        this.target = playArea;
        this.flag = reload;
        this.data = sortColor;
    }

    @Override
    public final void onLoadComplete(int i) {
        PlayArea playArea = (PlayArea) this.target;
        String str = (String) this.data;
        // Results that arrive after the screen is destroyed, or before its paint view exists, are
        // dropped.
        if (!playArea.destroyed && playArea.paintView != null) {
            // -1 retries with the same reload flag; retryCount is only read here, not changed.
            if (i == -1) {
                playArea.getApplicationContext();
                AnalyticsUtils.logEvent("unexpected", "setInputStream retry:" + playArea.retryCount);
                playArea.loadPicture(this.flag);
            } else if (i == -2) {
                playArea.finish();
            } else {
                Message obtain = Message.obtain();
                // Sent first, ahead of messages 5005, 6003 and 6004 at the end of this branch.
                obtain.what = 5001;
                obtain.arg1 = 100;
                playArea.handler.sendMessage(obtain);
                playArea.loaded = true;
                FileUtils.closeQuietly(playArea.pictureStream);
                playArea.colorAdapter.notifyDataSetChanged();
                OilPaintImageView oilPaintImageView = playArea.paintView;
                oilPaintImageView.setAllSortColors(str);
                oilPaintImageView.setPaintColor(playArea.selectedColor);
                if (AppState.hasBanner) {
                    RelativeLayout relativeLayout = (RelativeLayout) playArea.findViewById(R.id.palette_layout);
                    ImageView imageView = (ImageView) playArea.findViewById(R.id.bottom_image);
                    ((FrameLayout.LayoutParams) relativeLayout.getLayoutParams()).setMargins(0, 0, 0, ColorUtils.dpToPx(playArea, 160.0f));
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).setMargins(0, 0, 0, ColorUtils.dpToPx(playArea, 170.0f));
                }
                playArea.progressBar = (ProgressBar) playArea.findViewById(R.id.paint_progress);
                int allPathCount = playArea.paintView.getAllPathCount();
                playArea.tipEnabled = !h0_2.o0(playArea);
                playArea.progressBar.setVisibility(View.VISIBLE);
                int paintedPathCount = playArea.paintView.getPaintedPathCount();
                // The tip shows while fewer than half the paths are painted and tips are enabled:
                // 30 of 100 gives 0.3 and shows it, while 50 of 100 gives 0.5 and hides it. With
                // zero paths the ratio is NaN, the comparison is false, and the tip shows when
                // enabled.
                if (!((double) paintedPathCount / allPathCount >= 0.5) && playArea.tipEnabled) {
                    playArea.tipView.setVisibility(View.VISIBLE);
                } else {
                    playArea.tipView.setVisibility(View.INVISIBLE);
                }
                playArea.progressBar.setMax(allPathCount);
                playArea.progressBar.setProgress(paintedPathCount);
                // The listener receives the total path count measured here.
                playArea.paintView.setPaintProgressListener(new PaintProgressListener(playArea, allPathCount));
                ColorPaletteAdapter colorPaletteAdapter = playArea.colorAdapter;
                String str2 = playArea.selectedColor;
                int i2 = 0;
                // Marks the first palette entry whose hex equals the selected color, ignoring
                // case, as selected and unfinished; if none matches, nothing changes.
                while (true) {
                    if (i2 >= colorPaletteAdapter.items.size()) {
                        break;
                    } else if (((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i2)).hex.equalsIgnoreCase(str2)) {
                        ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i2)).selected = true;
                        ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i2)).finished = false;
                        break;
                    } else {
                        i2++;
                    }
                }
                colorPaletteAdapter.notifyDataSetChanged();
                playArea.handler.sendEmptyMessage(5005);
                // Message 6004, when sent, is due after 300 ms and so reaches the handler before
                // 6003 at 500 ms.
                playArea.handler.sendEmptyMessageDelayed(6003, 500L);
                if (!h0_2.o0(playArea.getApplicationContext())) {
                    playArea.handler.sendEmptyMessageDelayed(6004, 300L);
                }
            }
        }
    }

    public LoadCallback(js jsVar, js.c_2 c_2Var, boolean z) {
        this.target = jsVar;
        this.data = c_2Var;
        this.flag = z;
    }

    /**
     * Passes the stored js, js.c_2 and flag, together with the call's arguments, to js.f and
     * returns its list as is.
     */
    @Override
    public final List a(int i, th1 th1Var, int[] iArr) {
        return js.f((js) this.target, (js.c_2) this.data, this.flag, i, th1Var, iArr);
    }
}
