/*
 * The contract between the shop dialog and the code that runs its purchases.
 */
package app.popup;

import com.android.billingclient.api.SkuDetails;

/**
 * What the shop dialog asks of its owner: buy a product, and close.
 */
public interface DialogListener {
    void onBuy(SkuDetails skuDetails);

    void onClose();

    /** Told once the shop is closed. */
    interface Callback {
        /**
         * Called last, after the owner has cleared its own dialog state.
         */
        void onDone();
    }
}
