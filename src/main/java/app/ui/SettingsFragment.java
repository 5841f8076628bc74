/*
 * Builds the settings screen: a row of colour-theme swatches with a preview, switches saved to
 * preferences, and a premium badge driven by purchase events. onCreateView computes pixel sizes
 * and finds the views. It then registers a one-shot layout listener that creates the swatches once
 * the container has been laid out, and hooks each switch to a listener that writes its preference
 * key. A theme choice is saved as two colour strings and copied into the preview. When the badge
 * is visible, the fragment subscribes to EventBus and handles purchase responses on the main
 * thread.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.Views.ShadingEffectView;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import java.util.List;

import kotlinx.coroutines.h0_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.actions.ClickAction;
import app.coloring.ui.ClickHandler;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;
import app.paint.util.PrefsUtil;
import app.svg.ThemeColor;
import app.svg.ThemeManager;

public class SettingsFragment extends BaseFragment {
    /**
     * 4dp in pixels, passed to every swatch as its unit width.
     */
    public int gapPx;
    public FrameLayout themeContainer;
    /**
     * 40dp in pixels; used as each swatch's width and height, and half of it as the swatch radius.
     */
    public int itemSizePx;
    /**
     * Kept in a field so the listener can unregister itself after its first layout pass.
     */
    public ThemeLayoutListener layoutListener;
    public ShadingEffectView previewView;
    public ImageView premiumBadge;

    public static final int DEFAULT_MODE = 0;

    /**
     * Runs after layout. It creates one ShadingEffectView per ThemeManager theme inside the
     * FrameLayout and marks the theme that matches the current one, then removes itself. Without
     * that removal, every later layout pass would add another full set of swatches.
     */
    public final class ThemeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            int containerWidth = themeContainer.getWidth();
            int mGap = (containerWidth - (3 * itemSizePx)) / 4;
            ThemeColor mTheme = ThemeManager.getCurrentTheme(getContext());
            int count = ThemeManager.getInstance().themes.size();
            int xOffset = 0;
            boolean isSelected = false;
            while (xOffset < count ) {
                int mLeftMargin;
               // The loop index doubles as the swatch position: the first swatch sits at 5dp, and
               // swatch n sits at n * (25dp + itemSizePx). Example with 25dp = 75px and a 120px
               // item: the second swatch's left margin is 195px and the third's is 390px.
               if (xOffset==0) {
                   mLeftMargin = ColorUtils.dpToPx(getActivity(), 5.0f);
               } else {
                   mLeftMargin = (ColorUtils.dpToPx(getActivity(), 25.0f) + itemSizePx) * xOffset;
               } 
                // Every swatch gets the same 10dp top margin, so they form one horizontal row.
                int yOffset = ColorUtils.dpToPx(getActivity(), 10.0f);
                String firstColor = ((ThemeColor) ThemeManager.getInstance().themes.get(xOffset)).firstColor;
                String secondColor = ((ThemeColor) ThemeManager.getInstance().themes.get(xOffset)).secondColor;
                ShadingEffectView colorView = new ShadingEffectView(getContext(), null);
                colorView.setRadius(itemSizePx / 2);
                colorView.setUnitWidth(gapPx);
                // Color.parseColor throws IllegalArgumentException if a theme string is not a
                // colour it can parse, such as "#RRGGBB".
                colorView.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));
                // The match compares both colour strings ignoring case; if several themes match,
                // each of them is marked.
                if (firstColor.equalsIgnoreCase(mTheme.firstColor) && secondColor.equalsIgnoreCase(mTheme.secondColor)) {
                    colorView.setIsShowSelected(true);
                    isSelected = true;
                }
                // The view is added before its LayoutParams are read because FrameLayout fills in
                // default FrameLayout.LayoutParams on addView; that is what makes the cast below
                // valid.
                themeContainer.addView(colorView);
                FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) colorView.getLayoutParams();
                mParams.width = itemSizePx;
                mParams.height = itemSizePx;
                mParams.setMargins(mLeftMargin, yOffset, 0, 0);
                colorView.setLayoutParams(mParams);
                colorView.setOnClickListener(new ThemeItemClickListener(colorView, firstColor, secondColor));
                xOffset++;
            }
            // Falls back to marking the first swatch. This requires at least one theme, since
            // getChildAt(0) is null on an empty container.
            if (!isSelected) {
                ShadingEffectView mFirstView = (ShadingEffectView) themeContainer.getChildAt(0);
                mFirstView.setIsShowSelected(true);
                mFirstView.invalidate();
            }
            themeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Holds one swatch and its two colour strings. A click moves the selection to this swatch,
     * copies its colours to the preview, and saves the strings as "p_first_color" and
     * "p_second_color".
     */
    public final class ThemeItemClickListener implements View.OnClickListener {
        public final String firstColor;
        public final ShadingEffectView colorView;
        public final String secondColor;
        public ThemeItemClickListener(ShadingEffectView colorView, String fColor, String sColor) {
            this.colorView = colorView;
            this.firstColor = fColor;
            this.secondColor = sColor;
        }

        @Override
        public final void onClick(View view) {
            // Clears every selected child, this one included, before reselecting, so only one
            // swatch is marked afterwards.
            for (int yOffset = 0; yOffset < themeContainer.getChildCount(); yOffset++) {
                ShadingEffectView mTmpView = (ShadingEffectView) themeContainer.getChildAt(yOffset);
                if (mTmpView.isShowSelected) {
                    mTmpView.setIsShowSelected(false);
                    mTmpView.invalidate();
                }
            }
            colorView.setIsShowSelected(true);
            // The preview takes the swatch's parsed int colours (index 0 first, index 1 second),
            // while the preferences store the original strings.
            int[] colors=colorView.getColor();
            previewView.setColors(colors[0], colors[1]);
            previewView.invalidate();
            colorView.invalidate();
            Context context = getContext();
            ThemeManager.getInstance().getClass();
            PrefsUtil.putString(context, "p_first_color", firstColor);
            PrefsUtil.putString(context, "p_second_color", secondColor);
            AnalyticsUtils.logEvent("game_mosic_change");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        View mainView = layoutInflater.inflate(R.layout.fragment_setting, parent, false);
        // These sizes must be set before the layout listener runs, because it reads gapPx and
        // itemSizePx.
        gapPx = ColorUtils.dpToPx(getActivity(), 4.0f);
        itemSizePx = ColorUtils.dpToPx(getActivity(), 40.0f);
        int unusedHeightPx = ColorUtils.dpToPx(getActivity(), 7.0f);
        themeContainer = mainView.findViewById(R.id.theme_layout);
        previewView = (ShadingEffectView) mainView.findViewById(R.id.theme_preview);

        ThemeManager.getInstance().getClass();
        ThemeManager.getCurrentTheme(getActivity());
        layoutListener = new ThemeLayoutListener();
        // Swatch creation waits for layout because onGlobalLayout reads the container's measured
        // width.
        themeContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        mainView.findViewById(R.id.vibrator_layout)
                .setOnClickListener(new ClickAction(this, 2));
        mainView.findViewById(R.id.hide_colored_layout)
                .setOnClickListener(new HideColoredRowListener(this, 2));
        mainView.findViewById(R.id.suggestions_layout).setOnClickListener(new ClickHandler(this, 1));
        mainView.findViewById(R.id.no_ads_layout).setOnClickListener(new ShopClickListener(this));
        Switch vibratorSwitch = (Switch) mainView.findViewById(R.id.vibrator_switch);
        Switch hideColoredSwitch = (Switch) mainView.findViewById(R.id.hide_colored_switch);
        Switch autoSwitchColorSwitch = (Switch) mainView.findViewById(R.id.autoSwitchColor_switch);
        Switch soundSwitch = (Switch) mainView.findViewById(R.id.sound_switch);
        // When nothing is saved yet, vibration, auto-switch and sound default to on and
        // hide-coloured defaults to off.
        vibratorSwitch.setChecked(PrefsUtil.getBoolean2(getActivity(), "p_vibrator_open", true));
        hideColoredSwitch.setChecked(PrefsUtil.getBoolean2(getActivity(), "p_hide_colored_open", false));
        autoSwitchColorSwitch.setChecked(PrefsUtil.getBoolean2(getActivity(), "p_auto_switch_color", true));
        soundSwitch.setChecked(PrefsUtil.getBoolean2(getActivity(), "sp:sound:eff", true));
        // Listeners are attached only after the initial setChecked calls, so loading the saved
        // values does not write preferences or set FlagStore flags.
        vibratorSwitch.setOnCheckedChangeListener(new VibratorSwitchListener(SettingsFragment.this));
        hideColoredSwitch.setOnCheckedChangeListener(new HideColoredSwitchListener(SettingsFragment.this));
        autoSwitchColorSwitch.setOnCheckedChangeListener(new AutoSwitchColorListener(SettingsFragment.this));
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(SettingsFragment.this));
        ((TextView) mainView.findViewById(R.id.app_version)).setText(String.format("v%s", AnalyticsUtils.getVersionName(getActivity())));
        premiumBadge = (ImageView) mainView.findViewById(R.id.premium);
        // When h0_2.o0 returns true, the badge is hidden and no EventBus subscription is made;
        // otherwise the fragment subscribes and the badge opens a PurchaseDialog.
        if (h0_2.o0(getContext())) {
            premiumBadge.setVisibility(View.GONE);
        } else {
            EventBus.getDefault().register(this);
            premiumBadge.setOnClickListener(new InfoClickListener(this));
        }
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) {
            return;
        }
        // Code 2 logs "shop_open_success" and hands the event's params list to n_2.b().c. Code 4
        // checks a single purchase, code 5 handles a restore, and all other codes are ignored.
        switch (event.getCode()) {
            case 2:
                getActivity();
                AnalyticsUtils.logEvent("shop_open_success");
                com.bumptech.glide.manager.n_2.b().c = (List) event.getParams();
                break;
            case 4:
                PurchaseItem mItem = (PurchaseItem) event.getParams();
                Purchase mPurchase = mItem.getPurchase();
                String mSKU = mPurchase.getSkus().get(0);
                // Acts only when the item state is 0, the billing purchase state is 1 (purchased),
                // and the first SKU is exactly "premium". get(0) requires the purchase to list at
                // least one SKU.
                if (mItem.getState() == 0 && mPurchase.getPurchaseState() == 1 && mSKU.equals("premium")) {
                    h0_2.G0(getContext());
                    if (premiumBadge != null) {
                        premiumBadge.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:
                // The restore path runs only while h0_2.o0 returns false, so it is skipped once
                // that check passes.
                if (!h0_2.o0(getContext())) {
                    h0_2.G0(getContext());
                    getContext();
                    AnalyticsUtils.logEvent("pay_restore");
                    if (premiumBadge != null) {
                        premiumBadge.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
