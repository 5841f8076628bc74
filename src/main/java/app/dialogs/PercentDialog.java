/*
 * A two-button dialog that tells the user the remaining percentage, computed from the percent it
 * is built with and formatted into a string resource as coloured HTML. The positive button is
 * bound to a ButtonAction and the negative one to a PercentCancelListener, each with a numeric
 * code. Each show loads a banner ad into the layout's container. dismiss clears the buttons and
 * the callback.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevia.coloringbook.R;
import app.actions.ButtonAction;
import app.callback.ConfirmCallback;
import app.repository.ArtRepository;
import app.widget.ClickHelper;

public final class PercentDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    /**
     * Share already used, in percent. Any value above 99 is shown as 1% left.
     */
    public final int percent;

    public Button positiveButton;
    public Button negativeButton;

    public ConfirmCallback callback;

    public PercentDialog(Activity activity, int percent) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        positiveButton = null;
        negativeButton = null;
        callback = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_percent);
        this.positiveButton = ((Button)this.findViewById(R.id.button_positive));
        this.negativeButton = ((Button)this.findViewById(R.id.button_negative));
        TextView textMessage = (TextView)this.findViewById(R.id.percent_text);
        // Remaining share, never shown below 1%
        int leftUse = 100 - this.percent;
        // Example: a percent of 40 gives 60. A percent of 100 or more gives 0 or less, which is
        // raised to 1.
        if(leftUse < 1) {
            leftUse = 1;
        }
        // Wraps the number and a percent sign in a font tag, so 60 becomes a highlighted "60%"
        // span.
        String color = "<font size=\"16\" color=\"#ffdd38\">" + leftUse + "%</font>";

        // The resource string is expected to hold one %s for the coloured fragment; without one,
        // the number is dropped. fromHtml turns the tag into styled text.
        Spanned html = Html.fromHtml(String.format(this.activity.getString(R.string.percent_format),color));
        textMessage.setText(html);

        ClickHelper clickHelper = new ClickHelper();
        ButtonAction positiveOnClickListener = new ButtonAction(this,6);
        clickHelper.bind(this.positiveButton, positiveOnClickListener);

        clickHelper = new ClickHelper();
        PercentCancelListener negativeOnClickListener = new PercentCancelListener(this,3);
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
        // Runs after super.show so the layout from onCreate exists when the container is looked
        // up.
        ArtRepository.loadBannerAd(this.activity, layout);
    }

}
