// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;

import java.util.List;

public final class Order {
    private final OrderIntent intent;
    private final AppContext appContext;
    private final List<PurchaseUnit> purchaseUnits;

    public Order(OrderIntent intent, AppContext appContext, List<PurchaseUnit> purchaseUnits) {
        this.intent = intent;
        this.appContext = appContext;
        this.purchaseUnits = purchaseUnits;
    }

    public List<PurchaseUnit> getPurchaseUnits() {
        return purchaseUnits;
    }
}
