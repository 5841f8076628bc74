/*
 * One shared holder of the billing client's product list, reached through instance or b(); c()
 * picks from it the product to offer.
 */
package com.bumptech.glide.manager;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The app's cache of the product details last listed by the billing client (not Glide's).
 */
public final class n_2 {
    public static final n_2 instance = new n_2();

    /** List of SkuDetails, null until a product list arrives. */
    public List c;

    public static n_2 b() {
        return instance;
    }

    /** The product the purchase dialog offers: "premium", else the first listed. */
    public SkuDetails c() {
        // Scans in list order, so the first entry whose SKU is "premium" wins; each element is
        // cast to SkuDetails.
        for (Object details : c) {
            if ("premium".equals(((SkuDetails) details).getSku())) {
                return (SkuDetails) details;
            }
        }
        return (SkuDetails) c.get(0);
    }
}
