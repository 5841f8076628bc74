/*
 * Construction builds the billing client and starts its connection; once setup succeeds the owned
 * purchases are queried, so a restore reaches EventBus with no further call. Product details are
 * asked for separately through querySkuDetails. Every result goes out as a PurchaseEntity for
 * subscribers, and handleResponseCode turns a failed call into code 1 with the call's type: 1 for
 * product details, 0 for purchase updates.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.List;

/**
 * Wraps the Play Billing client and reports on EventBus with PurchaseEntity: 2 the product list,
 * 4 each purchase update, 5 an owned premium purchase (restore), 1 a failed call.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener,
        SkuDetailsResponseListener, PurchasesResponseListener {
    public static BillingManager instance;
    /** The application context, set where the app starts. */
    public static Context appContext;

    public BillingClient billingClient;

    public BillingManager() {
        // appContext must be set before this constructor runs; enablePendingPurchases lets
        // purchases arrive in a pending state.
        billingClient = BillingClient.newBuilder(appContext).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous, and its outcome arrives in onBillingSetupFinished.
        billingClient.startConnection(this);
    }

    /** Lists the in-app products; the answer comes as code 2. */
    public void querySkuDetails() {
        // Only these six ids are asked for, so a product not listed here never appears in the code
        // 2 list.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList("premium", "hints_pack1", "hints_pack2", "hints_pack3", "hints_pack4", "hints_pack5"))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, this);
    }

    /** A non-OK response code of a billing call of the given type posts code 1. */
    public static void handleResponseCode(int type, int responseCode) {
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            EventBus.getDefault().post(new PurchaseEntity(1, type));
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Purchases are queried only after an OK setup; a failed setup posts nothing.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        // An OK answer with a null or empty list also takes the else branch, where
        // handleResponseCode posts nothing because the code is OK; for example, OK with zero
        // products leaves subscribers with no event.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            EventBus.getDefault().post(new PurchaseEntity(2, skuDetailsList));
        } else {
            handleResponseCode(1, result.getResponseCode());
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Pending purchases and products other than premium are skipped, and each purchased
            // premium posts its own code 5.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains("premium")) {
                // The item carries the query's response code together with the purchase.
                EventBus.getDefault().post(new PurchaseEntity(5, new PurchaseItem(purchase, result.getResponseCode())));
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Each purchase in an OK update is posted on its own as code 4, whatever its purchase
        // state.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                EventBus.getDefault().post(new PurchaseEntity(4, new PurchaseItem(purchase, result.getResponseCode())));
            }
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            handleResponseCode(0, result.getResponseCode());
        }
    }
}
