// Stand-in for Google Play Billing SkuDetails: an in-app product and its display price.
package com.android.billingclient.api;

public final class SkuDetails
{
	private final String sku;
	private final String price;

	/**
	 * The library's constructor takes JSON instead.
	 */
	public SkuDetails(String sku, String price)
	{
		this.sku = sku;
		this.price = price;
	}

	public String getSku()
	{
		return sku;
	}

	public String getPrice()
	{
		return price;
	}
}
