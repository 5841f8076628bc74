/*
 * Full-screen dialog that shows one theme's artwork grid, plus an action button that opens that
 * theme's package page. The constructor sets the layout and subscribes to EventBus, and only
 * dismiss unsubscribes, so the dialog must be dismissed to stop receiving events. onCreate builds
 * a grid sized the same way as the art list, fills a ThemeAdapter from the theme's data, wires the
 * action and back buttons, and schedules a pulse on the action button after three seconds. UI
 * notify events of type 2 rebind the grid.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.actions.ClickAction;
import app.coloring.ui2.GridSpacingDecoration;
import app.coloring.ui2.ThemeAdapter;
import app.dialogs.BaseDialog;
import app.display.ScreenUtils;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;

public final class ThemeDialog extends BaseDialog {
    public WebView webView;
    public TextView titleView;
    public TextView nameView;
    public ThemeAdapter themeAdapter;
    public final Activity activity;
    public final Themes theme;
    public static final int DEFAULT_CODE = 0;

    public ThemeDialog(FragmentActivity activity, Themes theme) {
        super(activity);
        this.activity = activity;
        this.theme = theme;
        setContentView(R.layout.dialog_theme);
        // Subscribing here means events can arrive before onCreate has built the adapter; the null
        // check in onUINotifyEvent covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // MATCH_PARENT in both directions makes the dialog window fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = (WebView) findViewById(R.id.dialog_theme_webView);
        titleView = (TextView) findViewById(R.id.dialog_theme_title);
        nameView = (TextView) findViewById(R.id.dialog_theme_name);
        ImageView mLogoView = (ImageView) findViewById(R.id.dialog_theme_logo);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.theme_recycle_view);
        int mSpanCount;
        // Uses three columns when AnalyticsUtils.isLargeScreen is true and two otherwise; the
        // count feeds both the spacing decoration and the item width.
        if (AnalyticsUtils.isLargeScreen(activity)) {
            mSpanCount = 3;
        } else {
            mSpanCount = 2;
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, mSpanCount));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(ColorUtils.dpToPx(getContext(), 6.0f), mSpanCount));
        // Same width formula as the art list: screen width minus 6dp and minus 10dp per column,
        // divided by the column count.
        int i8 = ScreenUtils.getScreenWidth(activity) - ColorUtils.dpToPx(getContext(), 6.0f) - ColorUtils.dpToPx(getContext(), 10.0f) * mSpanCount;
        int mItemWidth = i8 / mSpanCount;
        themeAdapter = new ThemeAdapter(activity, mItemWidth);
        themeAdapter.inDialog = true;
        themeAdapter.showExtras = false;
        themeAdapter.setHasStableIds(true);
        // The name label shows the theme's id.
        nameView.setText(theme.getId());
        themeAdapter.setItems(theme.getDatas());
        mRecyclerView.setAdapter(themeAdapter);
        titleView.setText(R.string.you_play_some_package);

        CardView actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(new ThemeMoreClickListener(this));
        // A Handler built with no arguments uses the current thread's Looper; onCreate runs on the
        // main thread, so the pulse starts there 3000 ms later.
        new Handler().postDelayed(new CardDelayRunnable(actionButton), 3000);
        findViewById(R.id.back).setOnClickListener(new ClickAction(this, 3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // Only type 2 triggers a full rebind; every other type is ignored.
        switch (event.getType()) {
            case 2:
                RecyclerView.Adapter mAdapter = themeAdapter;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
