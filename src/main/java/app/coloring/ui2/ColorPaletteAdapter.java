/*
 * Shows a paint page's palette as a RecyclerView of ColorPalette.ColorEntry cells, each drawing a
 * ColorPickView tinted to the entry's hex with a number label, or a check icon once the color is
 * finished. A tap goes to onClick, which marks every unfinished entry of the tapped hex selected,
 * reports the pick to colorSelectListener and redraws all cells. Bound holders are stored by hex
 * in viewHolders. Calling playAnimationAndSelect on a holder hides its views, optionally plays a
 * Lottie fill animation tinted through HolderCallback, and then reports the filled region to the
 * holder's PaintListener.
 */
package app.coloring.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import animation.LayerPath;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.Views.ColorPickView;

import app.coloring.ui.PaintListener;
import app.coloring.ui.PlayAreaListener;
import app.svg.ColorPalette;
import text.TextUtil;
import app.paint.util.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ColorPaletteAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Entries in display order; a null entry or one with an empty hex is skipped by
     * onBindViewHolder.
     */
    public ArrayList items = new ArrayList();
    public PlayAreaListener colorSelectListener;
    public PaintListener pageLoadListener;
    /**
     * Maps hex to the holder most recently bound for it; a recycled holder can still be found
     * under its old hex until another bind overwrites that key.
     */
    public HashMap viewHolders = new HashMap();
    public int lastPosition = 0;
    public int maxSize = 6;

    public ColorPaletteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        ColorPalette.ColorEntry colorEntry = (ColorPalette.ColorEntry) this.items.get(i);
        // A null entry or empty hex skips binding entirely, so no tag, click listener or map entry
        // is set for that position.
        if (!(colorEntry == null || colorEntry.hex.equals(""))) {
            colorViewHolder.boundItem = colorEntry;
            ColorPickView colorPickView = colorViewHolder.brushView;
            colorPickView.setVisibility(View.VISIBLE);
            // These values cannot be parsed as a color, so the cell keeps its visible brush with
            // whatever tint it had before.
            if (!(colorViewHolder.boundItem.hex == null || "".equals(colorViewHolder.boundItem.hex) || "#".equals(colorViewHolder.boundItem.hex))) {
                colorPickView.setBrushColor(Color.parseColor(colorViewHolder.boundItem.hex));
                AppCompatImageView ivCheckIcon = colorViewHolder.checkIcon;
                // A finished color shows the check icon and hides both the number and the
                // selection ring.
                ivCheckIcon.setVisibility(colorViewHolder.boundItem.finished ? View.VISIBLE : View.GONE);
                if (!colorViewHolder.boundItem.finished) {
                    AppCompatTextView appCompatTextView = colorViewHolder.labelView;
                    appCompatTextView.setVisibility(View.VISIBLE);
                    // Keeps the number readable: white text on a dark color, black on a light one,
                    // as judged by ColorUtils.isDark.
                    if (ColorUtils.isDark(Color.parseColor(colorViewHolder.boundItem.hex))) {
                        appCompatTextView.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        appCompatTextView.setTextColor(Color.parseColor("#000000"));
                    }
                    appCompatTextView.setText(String.valueOf(colorViewHolder.boundItem.number));
                    if (colorViewHolder.boundItem.selected) {
                        colorPickView.showSelected();
                    } else {
                        colorPickView.hideSelected();
                    }
                } else {
                    colorViewHolder.labelView.setVisibility(View.GONE);
                    colorPickView.hideSelected();
                }
            }
            this.viewHolders.put(colorEntry.hex, colorViewHolder);
            // The bind-time position is stored as the tag that onClick reads back to find the
            // tapped entry.
            colorViewHolder.itemView.setTag(Integer.valueOf(i));
            // The listener is copied at bind time, so a later change to pageLoadListener reaches
            // only holders bound after it.
            colorViewHolder.loadListener = this.pageLoadListener;
            colorViewHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // The tag is the position the cell was last bound at.
        int position = ((Integer) view.getTag()).intValue();
        String hex = ((ColorPalette.ColorEntry) this.items.get(position)).hex;
        boolean found = false;
        int selectedPosition = -1;
        // Finished entries are skipped and keep their flags. Every unfinished entry whose hex
        // matches the tapped one (ignoring case) becomes selected, and selectedPosition ends as the last such
        // position.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if (!((ColorPalette.ColorEntry) this.items.get(i2)).finished) {
                if (((ColorPalette.ColorEntry) this.items.get(i2)).hex.equalsIgnoreCase(hex)) {
                    found = true;
                    ((ColorPalette.ColorEntry) this.items.get(i2)).selected = true;
                    ((ColorPalette.ColorEntry) this.items.get(i2)).finished = false;
                    selectedPosition = i2;
                } else {
                    ((ColorPalette.ColorEntry) this.items.get(i2)).selected = false;
                }
            }
        }
        // found stays false when no unfinished entry shares the tapped hex, for example a finished
        // cell with a unique color. Then neither the listener nor a redraw happens.
        if (found) {
            PlayAreaListener playAreaListener = this.colorSelectListener;
            if (playAreaListener != null) {
                // When several unfinished entries share the hex, for example at positions 2 and 5,
                // the listener receives 5.
                playAreaListener.onColorSelected(selectedPosition, hex);
            }
            // A full redraw is needed because selection flags may have changed on every cell, not
            // only the tapped one.
            notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_color, viewGroup, false));
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorPickView brushView;
        public final AppCompatImageView checkIcon;
        public final FrameLayout animContainer;
        public final AppCompatTextView labelView;
        public ColorPalette.ColorEntry boundItem;
        public PaintListener loadListener;

        public ColorViewHolder(View view) {
            super(view);
            this.brushView = (ColorPickView) view.findViewById(R.id.brushView);
            this.labelView = (AppCompatTextView) view.findViewById(R.id.label);
            this.checkIcon = (AppCompatImageView) view.findViewById(R.id.checkIcon);
            this.animContainer = (FrameLayout) view.findViewById(R.id.animContainer);
            if (this.boundItem != null) {
                this.brushView.setBrushColor(Color.parseColor(this.boundItem.hex));
                AppCompatImageView appCompatImageView = this.checkIcon;
                appCompatImageView.setVisibility(this.boundItem.finished ? View.VISIBLE : View.GONE);
                if (!this.boundItem.finished) {
                    AppCompatTextView appCompatTextView = this.labelView;
                    appCompatTextView.setVisibility(View.VISIBLE);
                    if (ColorUtils.isDark(Color.parseColor(this.boundItem.hex))) {
                        appCompatTextView.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        appCompatTextView.setTextColor(Color.parseColor("#000000"));
                    }
                    appCompatTextView.setText(String.valueOf(this.boundItem.number));
                    if (this.boundItem.selected) {
                        this.brushView.showSelected();
                    } else {
                        this.brushView.hideSelected();
                    }
                } else {
                    this.labelView.setVisibility(View.GONE);
                    this.brushView.hideSelected();
                }
            }
        }

        public final void playAnimationAndSelect(final String regionId, boolean animated) {
            final ColorViewHolder colorViewHolder = this;
            ColorPickView colorPickView = colorViewHolder.brushView;
            // All three cell views are hidden on both paths, so the cell shows only the animation
            // or nothing until it is rebound.
            colorPickView.setVisibility(View.GONE);
            AppCompatTextView appCompatTextView = colorViewHolder.labelView;
            appCompatTextView.setVisibility(View.GONE);
            AppCompatImageView appCompatImageView = colorViewHolder.checkIcon;
            appCompatImageView.setVisibility(View.GONE);
            // Without animation the filled region is reported at once.
            if (!animated) {
                PaintListener paintListener = colorViewHolder.loadListener;
                if (paintListener != null) {
                    paintListener.onRegionFilled(regionId);
                }
                return;
            }
            FrameLayout frameLayout = colorViewHolder.animContainer;
            frameLayout.setVisibility(View.VISIBLE);
            // A fresh animation view is built on every call and added to animContainer; the end
            // and cancel handlers remove it again.
            LottieAnimationView lottieAnimationView = new LottieAnimationView(frameLayout.getContext());
            // Lottie loads this animation by name from the app's assets.
            lottieAnimationView.setAnimation("p.json");
            // Recolor the layers S1..S14 of the fill animation
            for (int i = 1; i <= 14; i++) {
                // Each pass pairs the layer name "S" plus i, for example "S3", with "**" and
                // registers a color callback for it.
                LayerPath keyPath = new LayerPath(TextUtil.concat("S", i), "**");
                Integer color = LottieProperty.COLOR;
                // The callback reads boundItem.hex on each frame, so the layers take the color of
                // whatever entry the holder is bound to at that moment.
                HolderCallback holderCallback = new HolderCallback(colorViewHolder);
                lottieAnimationView.addValueCallback(keyPath, color, holderCallback);
            }
            frameLayout.addView(lottieAnimationView);
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    ViewGroup viewGroup = ColorViewHolder.this.animContainer;
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        ColorViewHolder.this.animContainer.setVisibility(View.GONE);
                    }
                    PaintListener paintListener2 = ColorViewHolder.this.loadListener;
                    if (paintListener2 != null) {
                        paintListener2.onRegionFilled(regionId);
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    View view = ColorViewHolder.this.animContainer;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        ColorViewHolder.this.animContainer.removeAllViews();
                    }
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    View view = ColorViewHolder.this.animContainer;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            };
            lottieAnimationView.addAnimatorListener(animatorListenerAdapter);
            // A repeat count of 0 plays the animation once, so onAnimationEnd fires once per call.
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.playAnimation();
        }
    }
}
