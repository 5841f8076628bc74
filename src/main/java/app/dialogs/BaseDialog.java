/*
 * Base for dialogs that use the shared dialog theme and keep the context they were built with for
 * subclasses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.telmevia.coloringbook.R;

public abstract class BaseDialog extends Dialog {
    public final Context context;

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface DialogListener {
    }
}
