// Stand-in for Google Play Billing BillingClient. It answers unpaid: it connects, lists the products asked
// for, owns no purchase, and a launched purchase flow ends cancelled. Only a test's own call to
// setTestPurchase makes a purchase exist (owned, and completing a flow for its sku). Answers arrive on the
// main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient
{
	public static final class BillingResponseCode
	{
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
	}

	public static final class SkuType
	{
		public static final String INAPP = "inapp";
	}

	/**
	 * Display price of every product the stand-in lists.
	 */
	public static final String TEST_PRICE = "$0.99";

	private static Purchase testPurchase;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;

	BillingClient(PurchasesUpdatedListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Test hook: from now on this purchase is owned, and a purchase flow for its sku completes with it.
	 * Null removes it.
	 */
	public static void setTestPurchase(Purchase purchase)
	{
		testPurchase = purchase;
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public void startConnection(final BillingClientStateListener stateListener)
	{
		handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener)
	{
		final List<SkuDetails> details = new ArrayList<>();
		for (String sku : params.skus) details.add(new SkuDetails(sku, TEST_PRICE));
		handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
	}

	public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener)
	{
		final Purchase owned = testPurchase;
		final List<Purchase> purchases = owned == null ? Collections.<Purchase>emptyList() : Collections.singletonList(owned);
		handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
	{
		final Purchase owned = testPurchase;
		final boolean completes = owned != null && params.skuDetails != null && owned.getSkus().contains(params.skuDetails.getSku());
		handler.post(() -> {
			if (listener == null) return;
			if (completes) listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(owned));
			else listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		});
		return new BillingResult(BillingResponseCode.OK);
	}

	public static final class Builder
	{
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases()
		{
			return this;
		}

		public BillingClient build()
		{
			return new BillingClient(listener);
		}
	}
}
