/*
 * Serves as the DialogListener the shop uses. onBuy creates the shared BillingManager if needed
 * and launches the billing flow for the chosen SkuDetails on the activity. It then hands the
 * immediate response code of that launch to BillingManager.handleResponseCode. onClose clears
 * AppState.showingDialog and then tells the callback.
 */
package app.popup;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;
import app.state.AppState;

/**
 * Runs the shop's purchase flows on the activity and tells the callback when the shop closes.
 */
public final class DialogCallbackHelper implements DialogListener {
    public final FragmentActivity activity;
    public final DialogListener.Callback callback;

    public DialogCallbackHelper(FragmentActivity activity, DialogListener.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onBuy(SkuDetails skuDetails) {
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager();
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // Only the result of launching the flow is checked here; the purchase itself arrives
        // later, outside this method.
        BillingManager.handleResponseCode(0, BillingManager.instance.billingClient.launchBillingFlow(activity, flowParams).getResponseCode());
    }

    @Override
    public void onClose() {
        // The flag is cleared before onDone, so the callback already sees that no dialog is
        // showing.
        AppState.showingDialog = false;
        callback.onDone();
    }
}
