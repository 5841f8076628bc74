/*
 * A horizontal bar that builds its tab views in code from items. Fill items first and then call
 * createItems; after that, render repaints colours and titles, and updateNotification repaints one
 * badge. Each tab is a vertical LinearLayout: child 0 is a frame holding the icon (index 0) and
 * the badge (index 1), and child 1 is the title. Both updateNotification and render find views by
 * these indices.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevia.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;

import navigation.TabItem;

/**
 * Bottom bar of tabs: one icon (and title, unless hidden) per item, a badge per item from
 * notifications, and the listener told of every tab the user taps.
 */
public class BottomNavigation extends LinearLayout {
    /**
     * Colours are ARGB ints with full alpha.
     */
    public static final int ACTIVE_COLOR = 0xFFFF5A5F;
    public static final int INACTIVE_COLOR = 0xFF9E9E9E;

    public enum TitleState { ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Must be filled before createItems. Tabs are built in this order and positions index into it.
     */
    public final ArrayList<TabItem> items = new ArrayList<>();
    /**
     * Grown by createItems to match items and never shrunk, so badge settings made earlier are
     * kept.
     */
    public final ArrayList<AHNotification> notifications = new ArrayList<>();
    /**
     * Index of the selected tab. render compares each tab against it.
     */
    public int currentItem = 0;
    /**
     * When true, the bar background takes ACTIVE_COLOR and the tabs are drawn in white shades.
     */
    public boolean colored;
    /**
     * When true, icons are tinted with the tab colour. Otherwise they keep their own colours, and
     * unselected icons are dimmed instead.
     */
    public boolean forceTint;
    public TitleState titleState = TitleState.ALWAYS_SHOW;
    public OnTabSelectListener tabSelectListener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab view per item; each tab has a badge slot in notifications.
     */
    public void createItems() {
        // Rebuilds from scratch, so calling it again after items change replaces every tab.
        removeAllViews();
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        int pad = dp(6);
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            FrameLayout iconFrame = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setVisibility(GONE);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(-2, dp(16), Gravity.TOP | Gravity.END));
            tab.addView(iconFrame, new LayoutParams(dp(40), dp(32)));
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(-2, -2));
            // The title text also becomes the content description, so screen readers still name a
            // tab when its title is hidden.
            tab.setContentDescription(getContext().getString(item.titleRes));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar is updated before the listener is called, so the listener sees the
                    // new selection already drawn.
                    currentItem = position;
                    render();
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                    }
                }
            });
            // A width of 0 with weight 1 makes all tabs share the bar's width equally.
            addView(tab, new LayoutParams(0, -1, 1f));
            // Passing updateStyle true styles each badge once as it is built, even while it is
            // hidden.
            updateNotification(i, true);
        }
        // render runs after all tabs exist so that every tab gets its colours.
        render();
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        render();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        render();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        render();
    }

    /** The bar sits in the activity's layout above the system bar, so this changes nothing here. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    /** The bar does not hide on scroll, so this changes nothing here. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setOnTabSelectedListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Shows the badge of notifications[position]; an empty text hides it. With updateStyle the
     * badge colours are applied too (0 keeps white on the active colour).
     */
    public void updateNotification(int position, boolean updateStyle) {
        AHNotification notification = notifications.get(position);
        // position must be a tab that createItems has already built, because the badge is found
        // through child indices.
        TextView badge = (TextView) ((FrameLayout) ((LinearLayout) getChildAt(position)).getChildAt(0)).getChildAt(1);
        boolean empty = notification.text == null || notification.text.isEmpty();
        badge.setText(empty ? "" : notification.text);
        badge.setVisibility(empty ? GONE : VISIBLE);
        // A hidden badge is restyled only when updateStyle is true. Otherwise it keeps its last
        // colours until it is shown again.
        if (updateStyle || !empty) {
            badge.setTextColor(notification.textColor != 0 ? notification.textColor : Color.WHITE);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(8));
            background.setColor(notification.backgroundColor != 0 ? notification.backgroundColor : ACTIVE_COLOR);
            badge.setBackground(background);
            badge.setPadding(dp(4), 0, dp(4), 0);
        }
    }

    // Applies background, tint or dimming, and title visibility to the tabs built so far.
    private void render() {
        setBackgroundColor(colored ? ACTIVE_COLOR : Color.WHITE);
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) ((FrameLayout) tab.getChildAt(0)).getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            boolean selected = i == currentItem;
            // Example: colored and unselected gives 0xB3FFFFFF, which is white with part alpha;
            // not colored and selected gives ACTIVE_COLOR.
            int color = colored ? (selected ? Color.WHITE : 0xB3FFFFFF) : (selected ? ACTIVE_COLOR : INACTIVE_COLOR);
            // A null tint list leaves the icon's own colours in place.
            icon.setImageTintList(forceTint ? ColorStateList.valueOf(color) : null);
            // Without forced tint, only the selected icon is fully opaque; the others are drawn at
            // 45%.
            icon.setAlpha(forceTint || selected ? 1f : 0.45f);
            title.setTextColor(color);
            title.setVisibility(titleState == TitleState.ALWAYS_HIDE ? GONE : VISIBLE);
            tab.setSelected(selected);
        }
    }

    private int dp(float value) {
        // Casting truncates: dp(6) at density 2.625 is 15.75, which becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
