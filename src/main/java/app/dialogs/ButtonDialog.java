/*
 * A two-button dialog whose buttons get click actions through ClickHelper, and which loads a
 * banner ad into its container each time it is shown. ConfirmAction and ButtonAction each receive
 * this dialog and an integer code. Callers set the public callback field. dismiss clears the
 * callback and both button fields after closing, so these fields read null from then until they
 * are reassigned.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telmevia.coloringbook.R;
import app.actions.ConfirmAction;
import app.actions.ButtonAction;
import app.callback.ConfirmCallback;
import app.repository.ArtRepository;
import app.widget.ClickHelper;

public final class ButtonDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;

    public Button positiveButton;
    public Button negativeButton;

    public ConfirmCallback callback;

    public ButtonDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss so the dialog no longer holds its views or the callback.
        positiveButton = null;
        negativeButton = null;
        callback = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_button);

        this.positiveButton = ((Button)this.findViewById(R.id.button_positive));
        this.negativeButton = ((Button)this.findViewById(R.id.button_negative));

        ClickHelper clickHelper = new ClickHelper();
        // The integer is passed to ConfirmAction unchanged; its meaning is defined there.
        ConfirmAction positiveOnClickListener = new ConfirmAction(this,5);
        clickHelper.bind(this.positiveButton, positiveOnClickListener);

        clickHelper = new ClickHelper();
        ButtonAction negativeOnClickListener = new ButtonAction(this,7);
        clickHelper.bind(this.negativeButton, negativeOnClickListener);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public final void show() {
        super.show();
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.banner_container);
        // Runs after super.show so the layout from onCreate exists when the banner container is
        // looked up.
        ArtRepository.loadBannerAd(this.activity, layout);
    }

}
