// Stand-in for Google Play Billing Purchase. Only a test makes one (see BillingClient.setTestPurchase).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase
{
	public static final class PurchaseState
	{
		public static final int PURCHASED = 1;
	}

	private final ArrayList<String> skus = new ArrayList<>();
	private final int purchaseState;

	/**
	 * Takes a sku and a state, not the library's purchase JSON and signature.
	 */
	public Purchase(String sku, int purchaseState)
	{
		this.skus.add(sku);
		this.purchaseState = purchaseState;
	}

	public ArrayList<String> getSkus()
	{
		return skus;
	}

	public int getPurchaseState()
	{
		return purchaseState;
	}
}
