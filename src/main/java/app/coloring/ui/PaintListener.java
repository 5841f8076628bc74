/*
 * Receives paint-control callbacks for a play area. onRegionFilled keeps the palette ordered with
 * finished colors last and may select the next color. It also logs painting milestones, and on
 * full completion it saves progress and starts a PaintCompletionTask on its own single-thread
 * executor. onPaintingReset restarts the paint animation of the current paint view.
 */
package app.coloring.ui;

import android.content.Context;
import android.os.Vibrator;

import app.coloring.ui2.ColorPaletteAdapter;
import app.coloring.ui2.SpacingDecoration;
import app.repository.ArtRepository;
import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;
import app.paint.util.SoundEffectPlayer;
import app.palette.PaintControls;
import app.svg.ColorPalette;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.Views.OilPaintImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PaintListener implements PaintControls.Callback {
    public final PlayArea area;

    public PaintListener(PlayArea playArea) {
        this.area = playArea;
    }

    /**
     * Called after a region is filled with the hex color. It moves a finished color to the end of the
     * palette, may auto-select another one, logs progress milestones and handles completion.
     */
    public final void onRegionFilled(String color) {
        PlayArea playArea = this.area;
        playArea.colorAdapter.notifyDataSetChanged();
        // Only the decoration at index 0 is removed before a new one is added, so each fill
        // replaces it rather than stacking another.
        if (playArea.colorList.getItemDecorationCount() > 0) {
            playArea.colorList.removeItemDecorationAt(0);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("top_decoration", 4);
        playArea.colorList.addItemDecoration(new SpacingDecoration(hashMap));
        ColorPaletteAdapter colorPaletteAdapter = playArea.colorAdapter;
        colorPaletteAdapter.getClass();
        ColorPalette.ColorEntry colorEntry = new ColorPalette.ColorEntry();
        int size = colorPaletteAdapter.items.size();
        int i = 0;
        // Finds the entry matching color, ignoring case, copies its fields and removes it. When
        // nothing matches, i becomes -1 and no entry is moved.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            ColorPalette.ColorEntry colorEntry2 = (ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i);
            if (colorEntry2.hex.equalsIgnoreCase(color)) {
                colorEntry.hex = colorEntry2.hex;
                colorEntry.selected = colorEntry2.selected;
                colorEntry.number = colorEntry2.number;
                colorEntry.finished = colorEntry2.finished;
                colorPaletteAdapter.items.remove(i);
                break;
            }
            i++;
        }
        int i2 = 0;
        if (i >= 0) {
            // move the finished color to the end of the palette
            colorEntry.finished = true;
            colorEntry.selected = false;
            colorPaletteAdapter.items.add(colorEntry);
            colorPaletteAdapter.notifyItemRemoved(i);
            int size2 = colorPaletteAdapter.items.size() - 1;
            // The inserted range is the last position with a count of 1, since (size2 + 1) - size2
            // is 1.
            colorPaletteAdapter.notifyItemRangeInserted(size2, (size2 + 1) - size2);
            // Auto-switch defaults to on when the preference is unset.
            if (!PrefsUtil.getBoolean2(colorPaletteAdapter.context, "p_auto_switch_color", true)) {
                colorPaletteAdapter.notifyDataSetChanged();
            } else {
                for (int i3 = 0; i3 < colorPaletteAdapter.items.size(); i3++) {
                    if (!((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i3)).finished) {
                        i2++;
                    }
                }
                // i2 counts unfinished entries after the move. If the old slot i equals that
                // count, it was the last unfinished slot, so the entry before it is chosen; if i
                // is smaller, the entry that slid into slot i is chosen; if larger, nothing is.
                // Example: with [A, B, C, D finished], filling C gives i 2 and [A, B, D, C] with 2
                // unfinished, so B is chosen; filling B gives i 1 and [A, C, D, B], so C is
                // chosen.
                if (i == i2) {
                    int i4 = i - 1;
                    // Guards i - 1: when the first entry was the last unfinished one, i and i2 are
                    // both 0 and nothing is selected.
                    if (i4 >= 0 && i4 < i2) {
                        colorPaletteAdapter.colorSelectListener.onColorSelected(i4, ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i4)).hex);
                        ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i4)).selected = true;
                        ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i4)).finished = false;
                    }
                } else if (i < i2) {
                    colorPaletteAdapter.colorSelectListener.onColorSelected(i, ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i)).hex);
                    ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i)).selected = true;
                    ((ColorPalette.ColorEntry) colorPaletteAdapter.items.get(i)).finished = false;
                }
                colorPaletteAdapter.notifyDataSetChanged();
            }
        }
        int colorPercent = playArea.paintView.getColorPercent();
        ArrayList arrayList = playArea.pendingProgressEvents;
        // Each milestone is logged once, while its key is still in pendingProgressEvents, and at
        // most one per fill. The ranges do not overlap, so a jump past a range skips it: going
        // from 15 to 45 logs 40, and 20 is not logged while the percentage stays at 40 or more.
        if (colorPercent >= 20 && colorPercent < 40 && arrayList.contains("pic_painting_20")) {
            playArea.getApplicationContext();
            AnalyticsUtils.logEvent("pic_painting_20", playArea.pictureId);
            arrayList.remove("pic_painting_20");
        } else if (colorPercent >= 40 && colorPercent < 60 && arrayList.contains("pic_painting_40")) {
            playArea.getApplicationContext();
            AnalyticsUtils.logEvent("pic_painting_40", playArea.pictureId);
            arrayList.remove("pic_painting_40");
        } else if (colorPercent >= 60 && colorPercent < 80 && arrayList.contains("pic_painting_60")) {
            playArea.getApplicationContext();
            AnalyticsUtils.logEvent("pic_painting_60", playArea.pictureId);
            arrayList.remove("pic_painting_60");
        } else if (colorPercent >= 80 && colorPercent < 100 && arrayList.contains("pic_painting_80")) {
            playArea.getApplicationContext();
            AnalyticsUtils.logEvent("pic_painting_80", playArea.pictureId);
            arrayList.remove("pic_painting_80");
        }
        // Completion is judged by getColorsNotPaint reaching zero or below, not by colorPercent.
        if (playArea.paintView.getColorsNotPaint() <= 0) {
            playArea.getApplicationContext();
            AnalyticsUtils.logEvent("pic_painting_100", playArea.pictureId);
            // Vibration defaults to on when the preference is unset.
            if (PrefsUtil.getBoolean2(playArea, "p_vibrator_open", true)) {
                ((Vibrator) playArea.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400L);
            }
            SoundEffectPlayer.instance.playEffect();
            ArtRepository.saveProgress("completed", playArea.pictureId, playArea.paintView.getFilledIds(), playArea.paintView.getPickColor(), playArea.paintView.getAllSortColor(), 100);
            ExecutorService completion = Executors.newFixedThreadPool(1);
            // showLoading true keeps the activity open after the task runs.
            completion.submit(new PaintCompletionTask(playArea, false, true));
            // Its one thread ends once the task has run.
            completion.shutdown();
        }
        // At 80 percent or more, including on completion, onNearlyComplete runs on every fill.
        if (colorPercent >= 80) {
            playArea.onNearlyComplete();
        }
    }

    @Override
    public final void onPaintingReset() {
        PlayArea playArea = this.area;
        playArea.getClass();
        SoundEffectPlayer.instance.playEffect();
        OilPaintImageView oilPaintImageView = playArea.paintView;
        oilPaintImageView.getClass();
        // A new animator over the view's current paths and colors replaces the one held in
        // paintThread.
        OilPaintImageView.PaintAnimator paintAnimator = oilPaintImageView.new PaintAnimator(oilPaintImageView.paintPaths, oilPaintImageView.paintColors);
        oilPaintImageView.paintThread = paintAnimator;
        paintAnimator.start();
    }
}
