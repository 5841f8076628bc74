package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base for dialogs that share one theme resource and keep the context they were created with.
 */
public abstract class BaseDialog extends Dialog {
    public final Context context;

    public BaseDialog(Context context) {
        super(context, 2131952471);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface DialogListener {
    }
}
