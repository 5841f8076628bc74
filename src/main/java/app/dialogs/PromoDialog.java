/*
 * Dialog with a pulsing action card, a secondary action and a banner ad, opened over a PlayArea.
 * onCreate wires the views and click animators and schedules the pulse, show() loads the banner
 * once the layout exists, and dismiss() reports an accepted result to the listener. The accepted
 * flag is set from outside, for example by InterstitialAdCallback when its ad closes with code 1.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.actions.ConfirmAction;
import app.actions.DialogAction;
import app.coloring.ui.PlayAreaListener;
import app.repository.ArtRepository;
import app.widget.ClickAnimator;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;

public final class PromoDialog extends BaseDialog {
    public static final int DEFAULT_MODE;
    public LinearLayout secondaryAction;
    public CardView actionCard;
    public BaseDialog.DialogListener listener;
    public boolean accepted = false;
    public final Activity activity;

    static {
        DEFAULT_MODE = 0;
    }

    public PromoDialog(PlayArea activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // Only an accepted dismissal reaches the play area, as result 1; the view references are
        // dropped in every case.
        super.dismiss();
        if (accepted) {
            BaseDialog.DialogListener listener = this.listener;
            if (listener != null) {
                ((PlayAreaListener) listener).area.handleDialogResult(1);
            }
        }
        actionCard = null;
        secondaryAction = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promo);
        setCancelable(true);
        ((TextView) findViewById(R.id.action_text)).setText(R.string.ok);
        actionCard = findViewById(R.id.action_button);
        secondaryAction = findViewById(R.id.secondary_action);
        // Start pulsing the action button after a second
        new Handler().postDelayed(new DelayedShowRunnable(this), 1000L);
        new ClickAnimator().attach(actionCard, new DialogAction(this, 4));
        new ClickAnimator().attach(secondaryAction, new ConfirmAction(this, 6));
    }

    @Override
    public void show() {
        super.show();
        // super.show() creates the dialog on its first display, so banner_container can be found
        // here.
        LinearLayout layout = findViewById(R.id.banner_container);
        ArtRepository.loadBannerAd(activity, layout);
    }
}
