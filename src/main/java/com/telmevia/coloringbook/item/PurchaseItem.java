/*
 * Immutable pair of a billing Purchase and a result code. Check that state is 0 before acting on
 * purchase.
 */
package com.telmevia.coloringbook.item;

import com.android.billingclient.api.Purchase;

/**
 * A purchase as reported by the billing client; state is its BillingResult code, 0 meaning OK.
 */
public final class PurchaseItem {
    public final Purchase purchase;
    public final int state;

    public PurchaseItem(Purchase purchase, int state) {
        this.purchase = purchase;
        this.state = state;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public int getState() {
        return state;
    }
}
