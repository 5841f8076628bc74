/*
 * A full-screen dialog that loads a fixed policy page into a WebView and closes from its close
 * view. The page load and the close wiring share one try block. If either step throws, the error
 * is printed and the remaining setup is skipped.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.telmevia.coloringbook.R;

public final class WebPageDialog extends Dialog implements View.OnClickListener {
    public WebPageDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_web);
        // Set after setContentView.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // PolicyOpenListener builds a new dialog on each tap, so the page loads afresh every time.
        try {
            ((WebView)this.findViewById(R.id.web_view)).loadUrl("https://policy.example/");
            View closeButton = this.findViewById(R.id.web_close);
            // If loadUrl throws, this line is never reached and the close view stays unwired.
            closeButton.setOnClickListener(new WebCloseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public final void show() {
        super.show();
    }
}
