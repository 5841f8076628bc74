/*
 * A bottom-sheet dialog offered when leaving. Its close button runs a ClickHandler action, and the
 * back key finishes the host activity through BackKeyListener. It can be cancelled by touching
 * outside. On show it widens the window to full width and loads a banner ad if the layout has a
 * banner container.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.coloring.ui.ClickHandler;
import app.repository.ArtRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telmevia.coloringbook.R;

public final class ExitDialog extends BottomSheetDialog {
    public final Activity activity;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        try {
            // Feature 1 is Window.FEATURE_NO_TITLE. A failure here is printed and ignored so the
            // dialog still builds.
            this.requestWindowFeature(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.dialog_exit);
        View closeButton = this.findViewById(R.id.exit_close);
        ClickHandler clickHandler = new ClickHandler(this, 2);
        closeButton.setOnClickListener(clickHandler);
        // This listener consumes every key, so the cancelable setting above never applies to the
        // back key.
        this.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public final void show() {
        super.show();
        // Set after super.show.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Looked up after show, when the content exists. The null check skips the banner when the
        // layout has no container.
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.banner_container);
        if (null != layout) {
            ArtRepository.loadBannerAd(this.activity, layout);
        }

    }
}
