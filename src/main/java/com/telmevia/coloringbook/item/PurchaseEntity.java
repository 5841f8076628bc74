/*
 * Immutable pair of a code and an untyped payload. Subscribers switch on code before they cast
 * params to the type that code implies.
 */
package com.telmevia.coloringbook.item;

/**
 * EventBus event of the billing manager. Codes: 1 a billing call failed (params: the request
 * type), 2 the product list (params: List of SkuDetails), 4 a purchase update (params: PurchaseItem),
 * 5 an owned premium purchase found on restore (params: PurchaseItem).
 */
public final class PurchaseEntity {
    public final int code;
    public final Object params;

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
